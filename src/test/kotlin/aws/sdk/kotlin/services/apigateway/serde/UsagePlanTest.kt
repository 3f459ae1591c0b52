/*
 * Checks the usage plan and VPC link operations: DELETE requests with one label and no body,
 * responses with no members, and a PATCH whose patch operations become the JSON body. The update
 * response nests throttle maps inside each API stage, beside a top-level throttle, a quota and
 * tags.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteUsagePlanRequest
import aws.sdk.kotlin.services.apigateway.model.DeleteUsagePlanResponse
import aws.sdk.kotlin.services.apigateway.model.DeleteVpcLinkRequest
import aws.sdk.kotlin.services.apigateway.model.DeleteVpcLinkResponse
import aws.sdk.kotlin.services.apigateway.model.Op
import aws.sdk.kotlin.services.apigateway.model.PatchOperation
import aws.sdk.kotlin.services.apigateway.model.QuotaPeriodType
import aws.sdk.kotlin.services.apigateway.model.UpdateUsagePlanRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlin.test.assertNull

class UsagePlanTest {
    @Test
    fun deleteUsagePlan() {
        val request = DeleteUsagePlanOperationSerializer().build(DeleteUsagePlanRequest { usagePlanId = "up1" })
        assertEquals(HttpMethod.DELETE, request.method)
        assertEquals("/usageplans/up1", request.path)
        assertNull(request.bodyText)

        // A 202 with an empty JSON object still yields the typed response, since the shape has no
        // members to read.
        assertIs<DeleteUsagePlanResponse>(DeleteUsagePlanOperationDeserializer().read("{}", status = 202))
    }

    @Test
    fun updateUsagePlan() {
        val request = UpdateUsagePlanOperationSerializer().build(
            UpdateUsagePlanRequest {
                usagePlanId = "up1"
                // Two operations whose order must be kept in the body, with Op.Add written as
                // "add".
                patchOperations = listOf(
                    PatchOperation { op = Op.Replace; path = "/name"; value = "gold" },
                    PatchOperation { op = Op.Add; path = "/apiStages"; value = "api1:prod" },
                )
            },
        )
        assertEquals(HttpMethod.PATCH, request.method)
        assertEquals("/usageplans/up1", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals(
            """{"patchOperations":[{"op":"replace","path":"/name","value":"gold"},{"op":"add","path":"/apiStages","value":"api1:prod"}]}""",
            request.bodyText,
        )

        val response = UpdateUsagePlanOperationDeserializer().read(
            """{"id":"up1","name":"gold","productCode":"pc",
            "apiStages":[{"apiId":"api1","stage":"prod","throttle":{"/pets/GET":{"burstLimit":5,"rateLimit":2.5}}}],
            "quota":{"limit":1000,"offset":1,"period":"MONTH"},"throttle":{"burstLimit":20,"rateLimit":10.0},
            "tags":{"tier":"gold"}}""",
        )
        assertEquals("up1", response.id)
        assertEquals("gold", response.name)
        assertEquals("pc", response.productCode)
        val stage = response.apiStages!!.single()
        assertEquals("api1", stage.apiId)
        assertEquals("prod", stage.stage)
        // burstLimit is read as an integer and rateLimit as a double, so 5 and 2.5 keep their
        // types.
        assertEquals(5, stage.throttle!!["/pets/GET"]!!.burstLimit)
        assertEquals(2.5, stage.throttle!!["/pets/GET"]!!.rateLimit)
        assertEquals(1000, response.quota!!.limit)
        assertEquals(1, response.quota!!.offset)
        // "MONTH" maps to QuotaPeriodType.Month; limit 1000 and offset 1 are integers.
        assertEquals(QuotaPeriodType.Month, response.quota!!.period)
        assertEquals(20, response.throttle!!.burstLimit)
        assertEquals(10.0, response.throttle!!.rateLimit)
        assertEquals(mapOf("tier" to "gold"), response.tags)
    }

    @Test
    fun deleteVpcLink() {
        val request = DeleteVpcLinkOperationSerializer().build(DeleteVpcLinkRequest { vpcLinkId = "vl1" })
        assertEquals(HttpMethod.DELETE, request.method)
        assertEquals("/vpclinks/vl1", request.path)
        assertNull(request.bodyText)

        // Same pattern as the usage plan delete: an empty shape read from "{}".
        assertIs<DeleteVpcLinkResponse>(DeleteVpcLinkOperationDeserializer().read("{}", status = 202))
    }
}
