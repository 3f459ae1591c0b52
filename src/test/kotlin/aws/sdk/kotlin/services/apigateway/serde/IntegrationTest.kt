/*
 * Covers the integration and integration response operations. One test reads a full integration
 * JSON into typed fields, and the others build get, put and delete requests for an integration
 * response. The path parameters restApiId, resourceId, httpMethod and statusCode fill the path in
 * that order. Put is the only request here that has a JSON body.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ConnectionType
import aws.sdk.kotlin.services.apigateway.model.ContentHandlingStrategy
import aws.sdk.kotlin.services.apigateway.model.DeleteIntegrationResponseRequest
import aws.sdk.kotlin.services.apigateway.model.GetIntegrationResponseRequest
import aws.sdk.kotlin.services.apigateway.model.IntegrationType
import aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseRequest
import aws.sdk.kotlin.services.apigateway.model.ResponseTransferMode
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class IntegrationTest {
    @Test
    fun putIntegration() {
        // In the Kotlin raw string, 2\\d{2} holds two backslashes, which JSON decodes to one, so
        // selectionPattern must read as 2\d{2}.
        val response = PutIntegrationOperationDeserializer().read(
            """{"type":"HTTP_PROXY","uri":"https://example.com/{id}","httpMethod":"GET","connectionType":"VPC_LINK",
            "connectionId":"vl1","contentHandling":"CONVERT_TO_BINARY","cacheKeyParameters":["method.request.path.id"],
            "timeoutInMillis":29000,"responseTransferMode":"STREAM","tlsConfig":{"insecureSkipVerification":false},
            "integrationResponses":{"200":{"statusCode":"200","selectionPattern":"2\\d{2}"}}}""",
            status = 201,
        )
        assertEquals(IntegrationType.HttpProxy, response.type)
        assertEquals("https://example.com/{id}", response.uri)
        assertEquals("GET", response.httpMethod)
        assertEquals(ConnectionType.VpcLink, response.connectionType)
        assertEquals("vl1", response.connectionId)
        assertEquals(ContentHandlingStrategy.ConvertToBinary, response.contentHandling)
        assertEquals(listOf("method.request.path.id"), response.cacheKeyParameters)
        // timeoutInMillis 29000 is compared with an Int literal, so it must decode as an Int for
        // the values to be equal.
        assertEquals(29000, response.timeoutInMillis)
        assertEquals(ResponseTransferMode.Stream, response.responseTransferMode)
        assertEquals(false, response.tlsConfig!!.insecureSkipVerification)
        // integrationResponses is a map keyed by the status code string, and each value is a
        // nested integration response object.
        assertEquals("""2\d{2}""", response.integrationResponses!!["200"]!!.selectionPattern)
    }

    @Test
    fun getIntegrationResponse() {
        // httpMethod and statusCode both go into the path, giving
        // .../methods/GET/integration/responses/200, and a GET sends no body.
        val request = GetIntegrationResponseOperationSerializer().build(
            GetIntegrationResponseRequest { restApiId = "api1"; resourceId = "res1"; httpMethod = "GET"; statusCode = "200" },
        )
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/resources/res1/methods/GET/integration/responses/200", request.path)
        assertNull(request.bodyText)

        // ${'$'} inserts a literal dollar sign into the raw string. The template value read back
        // is therefore $input.body, which the escaped \$ in the expected map matches.
        val response = GetIntegrationResponseOperationDeserializer().read(
            """{"statusCode":"200","selectionPattern":"ok","contentHandling":"CONVERT_TO_TEXT",
            "responseParameters":{"method.response.header.h":"'v'"},"responseTemplates":{"application/json":"${'$'}input.body"}}""",
        )
        assertEquals("200", response.statusCode)
        assertEquals("ok", response.selectionPattern)
        assertEquals(ContentHandlingStrategy.ConvertToText, response.contentHandling)
        assertEquals(mapOf("method.response.header.h" to "'v'"), response.responseParameters)
        assertEquals(mapOf("application/json" to "\$input.body"), response.responseTemplates)
    }

    @Test
    fun putIntegrationResponse() {
        // The four path parameters are kept out of the body. The remaining fields are written with
        // their keys in alphabetical order, contentHandling first and selectionPattern last.
        val request = PutIntegrationResponseOperationSerializer().build(
            PutIntegrationResponseRequest {
                restApiId = "api1"; resourceId = "res1"; httpMethod = "POST"; statusCode = "201"
                contentHandling = ContentHandlingStrategy.ConvertToText; selectionPattern = "ok"
                responseParameters = mapOf("method.response.header.h" to "'v'")
                responseTemplates = mapOf("application/json" to "{}")
            },
        )
        assertEquals(HttpMethod.PUT, request.method)
        assertEquals("/restapis/api1/resources/res1/methods/POST/integration/responses/201", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals(
            """{"contentHandling":"CONVERT_TO_TEXT","responseParameters":{"method.response.header.h":"'v'"},""" +
                """"responseTemplates":{"application/json":"{}"},"selectionPattern":"ok"}""",
            request.bodyText,
        )
    }

    @Test
    fun deleteIntegrationResponse() {
        // ANY is passed into the path like any other method name.
        val request = DeleteIntegrationResponseOperationSerializer().build(
            DeleteIntegrationResponseRequest { restApiId = "api1"; resourceId = "res1"; httpMethod = "ANY"; statusCode = "500" },
        )
        assertEquals(HttpMethod.DELETE, request.method)
        assertEquals("/restapis/api1/resources/res1/methods/ANY/integration/responses/500", request.path)
        assertNull(request.bodyText)
    }
}
