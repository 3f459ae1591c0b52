package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CacheClusterSize
import aws.sdk.kotlin.services.apigateway.model.GetStagesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class StageTest {
    @Test
    fun getStages() {
        val request = GetStagesOperationSerializer().build(GetStagesRequest { restApiId = "api1"; deploymentId = "dep 1" })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/stages", request.path)
        assertEquals("deploymentId=dep%201", request.query)
        assertNull(request.bodyText)

        val response = GetStagesOperationDeserializer().read(
            """{"item":[{"stageName":"prod","cacheClusterSize":"0.5","createdDate":1700000000.5,
            "methodSettings":{"*/*":{"throttlingRateLimit":10.5}},"variables":{"a":"b"}}]}""",
        )
        val stage = response.item!!.single()
        assertEquals("prod", stage.stageName)
        assertEquals(CacheClusterSize.Size0_5, stage.cacheClusterSize)
        assertEquals(Instant.fromEpochSeconds(1700000000, 500_000_000), stage.createdDate)
        assertEquals(10.5, stage.methodSettings!!["*/*"]!!.throttlingRateLimit)
        assertEquals(mapOf("a" to "b"), stage.variables)
    }
}
