/*
 * Checks stage and deployment operations: GET requests with path labels and an optional query
 * value, responses with nested maps, structs and enums, and a PATCH whose patch operations form
 * the JSON body. Each assertion ties one wire member to one model property.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CacheClusterSize
import aws.sdk.kotlin.services.apigateway.model.CacheClusterStatus
import aws.sdk.kotlin.services.apigateway.model.GetStageRequest
import aws.sdk.kotlin.services.apigateway.model.GetStagesRequest
import aws.sdk.kotlin.services.apigateway.model.Op
import aws.sdk.kotlin.services.apigateway.model.PatchOperation
import aws.sdk.kotlin.services.apigateway.model.UpdateDeploymentRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class StageTest {
    @Test
    fun getStages() {
        // deploymentId is not a label here but a query value, and its space is encoded as %20, not
        // +.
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
        // The wire string "0.5" maps to the constant Size0_5.
        assertEquals(CacheClusterSize.Size0_5, stage.cacheClusterSize)
        // The fraction survives: 1700000000.5 seconds gives 1700000000 seconds plus 500_000_000
        // nanoseconds.
        assertEquals(Instant.fromEpochSeconds(1700000000, 500_000_000), stage.createdDate)
        assertEquals(10.5, stage.methodSettings!!["*/*"]!!.throttlingRateLimit)
        assertEquals(mapOf("a" to "b"), stage.variables)
    }

    @Test
    fun createStage() {
        val response = CreateStageOperationDeserializer().read(
            """{"stageName":"prod","deploymentId":"dep1","cacheClusterStatus":"AVAILABLE","tracingEnabled":true,
            "accessLogSettings":{"destinationArn":"arn:aws:logs:x","format":"clf"},
            "canarySettings":{"percentTraffic":12.5,"stageVariableOverrides":{"v":"canary"}},
            "methodSettings":{"pets/GET":{"cachingEnabled":true,"cacheTtlInSeconds":300}},
            "tags":{"team":"a"},"variables":{"v":"main"},"lastUpdatedDate":1700000001}""",
            status = 201,
        )
        assertEquals("prod", response.stageName)
        assertEquals("dep1", response.deploymentId)
        assertEquals(CacheClusterStatus.Available, response.cacheClusterStatus)
        assertEquals(true, response.tracingEnabled)
        // accessLogSettings and canarySettings are nested structs, each read into its own object.
        // The !! holds because the JSON has both.
        assertEquals("arn:aws:logs:x", response.accessLogSettings!!.destinationArn)
        assertEquals("clf", response.accessLogSettings!!.format)
        assertEquals(12.5, response.canarySettings!!.percentTraffic)
        assertEquals(mapOf("v" to "canary"), response.canarySettings!!.stageVariableOverrides)
        // Map values are structs with numeric and boolean members, looked up by the "pets/GET"
        // key.
        assertEquals(300, response.methodSettings!!["pets/GET"]!!.cacheTtlInSeconds)
        assertEquals(true, response.methodSettings!!["pets/GET"]!!.cachingEnabled)
        assertEquals(mapOf("team" to "a"), response.tags)
        assertEquals(mapOf("v" to "main"), response.variables)
        // An integer timestamp gives zero nanoseconds.
        assertEquals(Instant.fromEpochSeconds(1700000001, 0), response.lastUpdatedDate)
    }

    @Test
    fun getStage() {
        val request = GetStageOperationSerializer().build(GetStageRequest { restApiId = "api1"; stageName = "prod" })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/stages/prod", request.path)
        assertNull(request.bodyText)
    }

    @Test
    fun updateDeployment() {
        val request = UpdateDeploymentOperationSerializer().build(
            UpdateDeploymentRequest {
                restApiId = "api1"
                deploymentId = "dep1"
                // Op.Replace must be written in lower case as "replace".
                patchOperations = listOf(PatchOperation { op = Op.Replace; path = "/description"; value = "v2" })
            },
        )
        assertEquals(HttpMethod.PATCH, request.method)
        assertEquals("/restapis/api1/deployments/dep1", request.path)
        // A PATCH with a body gets Content-Type application/json, unlike the GET requests without
        // one.
        assertEquals("application/json", request.headers["Content-Type"])
        // Compact JSON with members in the order op, path, value. restApiId and deploymentId stay
        // out of the body because they are labels.
        assertEquals("""{"patchOperations":[{"op":"replace","path":"/description","value":"v2"}]}""", request.bodyText)

        val response = UpdateDeploymentOperationDeserializer().read(
            """{"id":"dep1","description":"v2","createdDate":1700000000,
            "apiSummary":{"/pets":{"GET":{"authorizationType":"NONE","apiKeyRequired":true}}}}""",
        )
        assertEquals("dep1", response.id)
        assertEquals("v2", response.description)
        assertEquals(Instant.fromEpochSeconds(1700000000, 0), response.createdDate)
        // apiSummary is a map of maps: resource path, then HTTP method, then a struct.
        val snapshot = response.apiSummary!!["/pets"]!!["GET"]!!
        assertEquals("NONE", snapshot.authorizationType)
        assertEquals(true, snapshot.apiKeyRequired)
    }
}
