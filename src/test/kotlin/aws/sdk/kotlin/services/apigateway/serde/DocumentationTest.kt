/*
 * Checks the serializers and deserializers for the documentation part and documentation version
 * operations. Each test builds an HTTP request from a request model, or reads a JSON body into a
 * response model. It compares the method, path, Content-Type header and exact body text, so key
 * order and escaping in the JSON output are part of what the tests pin down.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CreateDocumentationPartRequest
import aws.sdk.kotlin.services.apigateway.model.CreateDocumentationVersionRequest
import aws.sdk.kotlin.services.apigateway.model.DocumentationPartLocation
import aws.sdk.kotlin.services.apigateway.model.DocumentationPartType
import aws.sdk.kotlin.services.apigateway.model.Op
import aws.sdk.kotlin.services.apigateway.model.PatchOperation
import aws.sdk.kotlin.services.apigateway.model.UpdateDocumentationVersionRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals

class DocumentationTest {
    @Test
    fun createDocumentationPart() {
        // restApiId is placed in the path and left out of the body. The location's keys come out
        // sorted as method, path, type, and the enum is written as its wire value METHOD.
        val request = CreateDocumentationPartOperationSerializer().build(
            CreateDocumentationPartRequest {
                restApiId = "api1"
                location = DocumentationPartLocation { type = DocumentationPartType.Method; path = "/pets"; method = "GET" }
                // properties is itself JSON text, so it is written as an escaped string value
                // rather than as a nested object, as the \" in the expected body shows.
                properties = """{"a":1}"""
            },
        )
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/restapis/api1/documentation/parts", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals(
            """{"location":{"method":"GET","path":"/pets","type":"METHOD"},"properties":"{\"a\":1}"}""",
            request.bodyText,
        )
    }

    @Test
    fun createDocumentationVersion() {
        val request = CreateDocumentationVersionOperationSerializer().build(
            CreateDocumentationVersionRequest { restApiId = "api1"; documentationVersion = "v1"; stageName = "prod"; description = "first" },
        )
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/restapis/api1/documentation/versions", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals("""{"description":"first","documentationVersion":"v1","stageName":"prod"}""", request.bodyText)

        // createdDate arrives as epoch seconds and must decode to the same Instant, and the 201
        // status is passed in as a creation call would return it.
        val response = CreateDocumentationVersionOperationDeserializer().read(
            """{"version":"v1","createdDate":1700000000,"description":"first"}""",
            status = 201,
        )
        assertEquals("v1", response.version)
        assertEquals(Instant.fromEpochSeconds(1700000000), response.createdDate)
        assertEquals("first", response.description)
    }

    @Test
    fun updateDocumentationVersion() {
        val request = UpdateDocumentationVersionOperationSerializer().build(
            UpdateDocumentationVersionRequest {
                restApiId = "api1"; documentationVersion = "v1"
                // Op.Replace is written as lowercase replace, and documentationVersion goes into
                // the path instead of the body.
                patchOperations = listOf(PatchOperation { op = Op.Replace; path = "/description"; value = "second" })
            },
        )
        assertEquals(HttpMethod.PATCH, request.method)
        assertEquals("/restapis/api1/documentation/versions/v1", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals("""{"patchOperations":[{"op":"replace","path":"/description","value":"second"}]}""", request.bodyText)
    }
}
