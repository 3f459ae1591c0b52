/*
 * Checks that the get and update gateway response deserializers read the response type enum, the
 * status code string, the defaultResponse boolean and both string maps from JSON.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GatewayResponseType
import kotlin.test.Test
import kotlin.test.assertEquals

class GatewayResponseTest {
    @Test
    fun getGatewayResponse() {
        // statusCode is a JSON string, not a number, and the header value keeps its inner single
        // quotes as literal text.
        val response = GetGatewayResponseOperationDeserializer().read(
            """{"responseType":"DEFAULT_4XX","statusCode":"400","defaultResponse":true,
            "responseParameters":{"gatewayresponse.header.h":"'v'"},"responseTemplates":{"application/json":"{}"}}""",
        )
        assertEquals(GatewayResponseType.Default4xx, response.responseType)
        assertEquals("400", response.statusCode)
        assertEquals(true, response.defaultResponse)
        assertEquals(mapOf("gatewayresponse.header.h" to "'v'"), response.responseParameters)
        assertEquals(mapOf("application/json" to "{}"), response.responseTemplates)
    }

    @Test
    fun updateGatewayResponse() {
        // defaultResponse false must decode to false and not to null, and THROTTLED maps to
        // GatewayResponseType.Throttled.
        val response = UpdateGatewayResponseOperationDeserializer().read(
            """{"responseType":"THROTTLED","statusCode":"429","defaultResponse":false,
            "responseParameters":{"gatewayresponse.header.Retry-After":"'1'"},"responseTemplates":{"text/plain":"slow"}}""",
        )
        assertEquals(GatewayResponseType.Throttled, response.responseType)
        assertEquals("429", response.statusCode)
        assertEquals(false, response.defaultResponse)
        assertEquals(mapOf("gatewayresponse.header.Retry-After" to "'1'"), response.responseParameters)
        assertEquals(mapOf("text/plain" to "slow"), response.responseTemplates)
    }
}
