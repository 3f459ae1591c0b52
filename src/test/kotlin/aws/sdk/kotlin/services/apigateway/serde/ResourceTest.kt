/*
 * Covers reading a resource with its methods, building delete requests for resources, models and
 * request validators, and building and reading request validator lookups. Each delete test builds
 * a bodyless DELETE to the item's path and reads an empty 202 response into a non-null result.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteModelRequest
import aws.sdk.kotlin.services.apigateway.model.DeleteRequestValidatorRequest
import aws.sdk.kotlin.services.apigateway.model.DeleteResourceRequest
import aws.sdk.kotlin.services.apigateway.model.GetRequestValidatorRequest
import aws.sdk.kotlin.services.apigateway.model.GetRequestValidatorsRequest
import aws.sdk.kotlin.services.apigateway.model.IntegrationType
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull

class ResourceTest {
    @Test
    fun getResource() {
        // resourceMethods is a map from HTTP method name to a full method object, and that
        // method's nested methodIntegration type is decoded to the enum.
        val response = GetResourceOperationDeserializer().read(
            """{"id":"res1","parentId":"root","path":"/pets","pathPart":"pets",
            "resourceMethods":{"GET":{"httpMethod":"GET","authorizationType":"NONE","methodIntegration":{"type":"MOCK"}}}}""",
        )
        assertEquals("res1", response.id)
        assertEquals("root", response.parentId)
        assertEquals("/pets", response.path)
        assertEquals("pets", response.pathPart)
        val method = response.resourceMethods!!["GET"]!!
        assertEquals("NONE", method.authorizationType)
        assertEquals(IntegrationType.Mock, method.methodIntegration!!.type)
    }

    @Test
    fun deleteResource() {
        val request = DeleteResourceOperationSerializer().build(DeleteResourceRequest { restApiId = "api1"; resourceId = "res1" })
        assertEquals(HttpMethod.DELETE, request.method)
        // resourceId is appended under resources with no trailing segment.
        assertEquals("/restapis/api1/resources/res1", request.path)
        assertNull(request.bodyText)

        assertNotNull(DeleteResourceOperationDeserializer().read("", status = 202))
    }

    @Test
    fun deleteModel() {
        // modelName Pet is placed in the path as is, so its capital letter is kept.
        val request = DeleteModelOperationSerializer().build(DeleteModelRequest { restApiId = "api1"; modelName = "Pet" })
        assertEquals(HttpMethod.DELETE, request.method)
        assertEquals("/restapis/api1/models/Pet", request.path)
        assertNull(request.bodyText)

        assertNotNull(DeleteModelOperationDeserializer().read("", status = 202))
    }

    @Test
    fun deleteRequestValidator() {
        // requestValidatorId fills the last path segment, and the get test below uses the same
        // path with GET instead of DELETE.
        val request = DeleteRequestValidatorOperationSerializer().build(DeleteRequestValidatorRequest { restApiId = "api1"; requestValidatorId = "v1" })
        assertEquals(HttpMethod.DELETE, request.method)
        assertEquals("/restapis/api1/requestvalidators/v1", request.path)
        assertNull(request.bodyText)

        assertNotNull(DeleteRequestValidatorOperationDeserializer().read("", status = 202))
    }

    @Test
    fun getRequestValidator() {
        // This single validator lookup builds a bodyless GET, and no response is read in this
        // test.
        val request = GetRequestValidatorOperationSerializer().build(GetRequestValidatorRequest { restApiId = "api1"; requestValidatorId = "v1" })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/requestvalidators/v1", request.path)
        assertNull(request.bodyText)
    }

    @Test
    fun getRequestValidators() {
        // position next page contains a space, which is percent-encoded as %20 in the query. limit
        // comes first, giving limit=25&position=next%20page.
        val request = GetRequestValidatorsOperationSerializer().build(
            GetRequestValidatorsRequest { restApiId = "api1"; limit = 25; position = "next page" },
        )
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/requestvalidators", request.path)
        assertEquals("limit=25&position=next%20page", request.query)
        assertNull(request.bodyText)

        // The list arrives under item and decodes to items, and the two boolean flags must keep
        // their distinct true and false values.
        val response = GetRequestValidatorsOperationDeserializer().read(
            """{"item":[{"id":"v1","name":"body","validateRequestBody":true,"validateRequestParameters":false}],"position":"p2"}""",
        )
        val validator = response.items!!.single()
        assertEquals("v1", validator.id)
        assertEquals("body", validator.name)
        assertEquals(true, validator.validateRequestBody)
        assertEquals(false, validator.validateRequestParameters)
        assertEquals("p2", response.position)
    }
}
