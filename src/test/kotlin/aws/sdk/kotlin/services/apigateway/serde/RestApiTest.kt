/*
 * Checks the REST API, export and SDK operations against literal HTTP data. Response tests pass a
 * JSON or raw body through read and compare typed fields. Request tests run build and compare the
 * method, encoded path, query, headers and body text. One JSON document serves the create, get and
 * put deserializers, so all three are held to the same field mapping.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiKeySourceType
import aws.sdk.kotlin.services.apigateway.model.ApiStatus
import aws.sdk.kotlin.services.apigateway.model.EndpointType
import aws.sdk.kotlin.services.apigateway.model.GetExportRequest
import aws.sdk.kotlin.services.apigateway.model.GetSdkRequest
import aws.sdk.kotlin.services.apigateway.model.GetSdkTypeRequest
import aws.sdk.kotlin.services.apigateway.model.IpAddressType
import aws.sdk.kotlin.services.apigateway.model.SecurityPolicy
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

class RestApiTest {
    /**
     * Raw string whose line breaks and indentation fall between JSON tokens, so the reader sees
     * plain whitespace. Enum values are in wire form, such as "HEADER" and "dualstack", and
     * createdDate is bare epoch seconds.
     */
    private val restApiJson =
        """{"id":"api1","name":"pets","apiKeySource":"HEADER","apiStatus":"AVAILABLE","createdDate":1700000000,
        "binaryMediaTypes":["image/png"],"disableExecuteApiEndpoint":true,"minimumCompressionSize":1024,
        "securityPolicy":"TLS_1_2","endpointConfiguration":{"types":["REGIONAL"],"ipAddressType":"dualstack"},
        "tags":{"env":"prod"},"warnings":["w1"]}"""

    @Test
    fun createRestApi() {
        // Status 201 lies in the 2xx range, so it must still yield the parsed response rather than
        // an error.
        val response = CreateRestApiOperationDeserializer().read(restApiJson, status = 201)
        assertEquals("api1", response.id)
        assertEquals(ApiKeySourceType.Header, response.apiKeySource)
        assertEquals(Instant.fromEpochSeconds(1700000000), response.createdDate)
        assertEquals(listOf("image/png"), response.binaryMediaTypes)
        assertTrue(response.disableExecuteApiEndpoint)
        // The wire list ["REGIONAL"] must map to the constant Regional. The !! holds because the
        // shared JSON carries endpointConfiguration.
        assertEquals(listOf(EndpointType.Regional), response.endpointConfiguration!!.types)
        assertEquals(mapOf("env" to "prod"), response.tags)
        assertEquals(listOf("w1"), response.warnings)
    }

    @Test
    fun getRestApi() {
        val response = GetRestApiOperationDeserializer().read(restApiJson)
        assertEquals("pets", response.name)
        assertEquals(ApiStatus.Available, response.apiStatus)
        assertEquals(1024, response.minimumCompressionSize)
        // The wire values "TLS_1_2" and, below, lower-case "dualstack" map to Tls12 and Dualstack,
        // so enum reading must cope with both spellings.
        assertEquals(SecurityPolicy.Tls12, response.securityPolicy)
        assertEquals(IpAddressType.Dualstack, response.endpointConfiguration!!.ipAddressType)
        assertEquals(mapOf("env" to "prod"), response.tags)
    }

    @Test
    fun putRestApi() {
        // Put returns the same shape as create, so the same fields are checked; status defaults to
        // 200.
        val response = PutRestApiOperationDeserializer().read(restApiJson)
        assertEquals("api1", response.id)
        assertEquals(listOf("image/png"), response.binaryMediaTypes)
        assertEquals(listOf(EndpointType.Regional), response.endpointConfiguration!!.types)
        assertEquals(mapOf("env" to "prod"), response.tags)
        assertEquals(listOf("w1"), response.warnings)
    }

    @Test
    fun deleteRestApi() {
        // The response shape has no members: a 202 with no body gives a response.
        assertNotNull(DeleteRestApiOperationDeserializer().read(null, status = 202))
    }

    @Test
    fun getExport() {
        // restApiId, stageName and exportType fill path labels, parameters becomes query pairs and
        // accepts becomes the Accept header.
        val request = GetExportOperationSerializer().build(
            GetExportRequest {
                restApiId = "api1"; stageName = "prod"; exportType = "oas30"
                parameters = mapOf("extensions" to "apigateway"); accepts = "application/yaml"
            },
        )
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/stages/prod/exports/oas30", request.path)
        assertEquals("extensions=apigateway", request.query)
        assertEquals("application/yaml", request.headers["Accept"])
        // An empty request body reads as null, not as an empty string.
        assertNull(request.bodyText)

        // The export body is YAML, not JSON: it must come back as raw bytes, with contentType and
        // contentDisposition taken from the response headers.
        val response = GetExportOperationDeserializer().read(
            "openapi: 3.0.1",
            headers = mapOf("Content-Type" to "application/yaml", "Content-Disposition" to "attachment; filename=\"pets.yaml\""),
        )
        assertEquals("openapi: 3.0.1", response.body!!.decodeToString())
        assertEquals("application/yaml", response.contentType)
        assertEquals("attachment; filename=\"pets.yaml\"", response.contentDisposition)
    }

    @Test
    fun getSdk() {
        val request = GetSdkOperationSerializer().build(
            GetSdkRequest {
                restApiId = "api1"; stageName = "prod"; sdkType = "java"
                parameters = mapOf("serviceName" to "Pets", "javaPackageName" to "com.pets")
            },
        )
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/stages/prod/sdks/java", request.path)
        // Pairs follow the map's insertion order, and the dots in com.pets stay unencoded.
        assertEquals("serviceName=Pets&javaPackageName=com.pets", request.query)
        assertNull(request.bodyText)

        // As with export, the body is opaque and is compared after decoding the bytes back to a
        // string.
        val response = GetSdkOperationDeserializer().read(
            "PK-zip-bytes",
            headers = mapOf("Content-Type" to "application/zip", "Content-Disposition" to "attachment; filename=\"sdk.zip\""),
        )
        assertEquals("PK-zip-bytes", response.body!!.decodeToString())
        assertEquals("application/zip", response.contentType)
        assertEquals("attachment; filename=\"sdk.zip\"", response.contentDisposition)
    }

    @Test
    fun getSdkType() {
        val request = GetSdkTypeOperationSerializer().build(GetSdkTypeRequest { id = "java" })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/sdktypes/java", request.path)
        assertNull(request.bodyText)

        val response = GetSdkTypeOperationDeserializer().read(
            """{"id":"java","friendlyName":"Java SDK","description":"d",
            "configurationProperties":[{"name":"serviceName","friendlyName":"Service","required":true,"defaultValue":"x"}]}""",
        )
        assertEquals("java", response.id)
        assertEquals("Java SDK", response.friendlyName)
        // single() also asserts that exactly one property was read.
        val property = response.configurationProperties!!.single()
        assertEquals("serviceName", property.name)
        assertEquals(true, property.required)
        assertEquals("x", property.defaultValue)
    }

    @Test
    fun getSdkTypes() {
        // The wire key is "item" while the property is items. The second element has no
        // configurationProperties at all.
        val response = GetSdkTypesOperationDeserializer().read(
            """{"item":[{"id":"java","configurationProperties":[{"name":"serviceName","required":true}]},{"id":"ruby"}]}""",
        )
        val items = response.items!!
        assertEquals(listOf("java", "ruby"), items.map { it.id })
        assertEquals("serviceName", items[0].configurationProperties!!.single().name)
    }

    @Test
    fun getTags() {
        val response = GetTagsOperationDeserializer().read("""{"tags":{"env":"prod","team":"a"}}""")
        assertEquals(mapOf("env" to "prod", "team" to "a"), response.tags)
    }
}
