/*
 * Exercises request building and response reading for custom domain names, domain name access
 * associations and base path mappings. Each serializer test checks the method, path, query string
 * and body, and GET requests carry no body, so bodyText must be null. Deserializer tests feed JSON
 * with nested objects, lists, string maps, enum strings and epoch-second timestamps, and check
 * that each value reaches the right typed field. List responses carry their elements under the
 * JSON key item, which must come out as items, along with a position token for the next page.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DomainNameStatus
import aws.sdk.kotlin.services.apigateway.model.EndpointType
import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingRequest
import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingsRequest
import aws.sdk.kotlin.services.apigateway.model.GetDomainNameAccessAssociationsRequest
import aws.sdk.kotlin.services.apigateway.model.GetDomainNameRequest
import aws.sdk.kotlin.services.apigateway.model.GetDomainNamesRequest
import aws.sdk.kotlin.services.apigateway.model.Op
import aws.sdk.kotlin.services.apigateway.model.PatchOperation
import aws.sdk.kotlin.services.apigateway.model.ResourceOwner
import aws.sdk.kotlin.services.apigateway.model.SecurityPolicy
import aws.sdk.kotlin.services.apigateway.model.UpdateBasePathMappingRequest
import aws.sdk.kotlin.services.apigateway.model.UpdateDomainNameRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class DomainNameTest {
    @Test
    fun getDomainName() {
        // domainName goes into the path as is, while domainNameId goes into the query. The space
        // in abc 1 is percent-encoded there, giving domainNameId=abc%201.
        val request = GetDomainNameOperationSerializer().build(GetDomainNameRequest { domainName = "api.example.com"; domainNameId = "abc 1" })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/domainnames/api.example.com", request.path)
        assertEquals("domainNameId=abc%201", request.query)
        // A GET carries no payload, so bodyText is null rather than an empty string.
        assertNull(request.bodyText)

        // The body is split over several lines inside the raw string. The newlines and spaces
        // between tokens are JSON whitespace, so the reader must skip them.
        val response = GetDomainNameOperationDeserializer().read(
            """{"domainName":"api.example.com","domainNameStatus":"AVAILABLE","securityPolicy":"TLS_1_2",
            "certificateUploadDate":1700000000,"endpointConfiguration":{"types":["REGIONAL"],"vpcEndpointIds":["vpce-1"]},
            "mutualTlsAuthentication":{"truststoreUri":"s3://bucket/ts.pem","truststoreWarnings":["expired"]},
            "tags":{"env":"prod"}}""",
        )
        assertEquals("api.example.com", response.domainName)
        // The !! asserts that the nested mutualTlsAuthentication object was built, so a null here
        // fails with NullPointerException rather than with an assertion message.
        assertEquals("s3://bucket/ts.pem", response.mutualTlsAuthentication!!.truststoreUri)
        assertEquals(listOf("expired"), response.mutualTlsAuthentication!!.truststoreWarnings)
        assertEquals(DomainNameStatus.Available, response.domainNameStatus)
        assertEquals(SecurityPolicy.Tls12, response.securityPolicy)
        // certificateUploadDate 1700000000 is whole epoch seconds, so the expected Instant has
        // zero nanoseconds.
        assertEquals(Instant.fromEpochSeconds(1700000000, 0), response.certificateUploadDate)
        assertEquals(listOf(EndpointType.Regional), response.endpointConfiguration!!.types)
        assertEquals(listOf("vpce-1"), response.endpointConfiguration!!.vpcEndpointIds)
        assertEquals(mapOf("env" to "prod"), response.tags)
    }

    @Test
    fun getDomainNames() {
        // limit, position and resourceOwner all become query parameters in the order the expected
        // string lists them, with ResourceOwner.Self written as SELF.
        val request = GetDomainNamesOperationSerializer().build(
            GetDomainNamesRequest { limit = 25; position = "p1"; resourceOwner = ResourceOwner.Self },
        )
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/domainnames", request.path)
        assertEquals("limit=25&position=p1&resourceOwner=SELF", request.query)
        assertNull(request.bodyText)

        val response = GetDomainNamesOperationDeserializer().read(
            """{"item":[{"domainName":"a.example.com","endpointConfiguration":{"types":["EDGE"]},"tags":{"k":"v"}}],
            "position":"next"}""",
        )
        // single() also fails if the item array decodes to more or fewer than one element.
        val domain = response.items!!.single()
        assertEquals("a.example.com", domain.domainName)
        assertEquals(listOf(EndpointType.Edge), domain.endpointConfiguration!!.types)
        assertEquals(mapOf("k" to "v"), domain.tags)
        assertEquals("next", response.position)
    }

    @Test
    fun updateDomainName() {
        // This request uses a path parameter and a query parameter alongside a JSON body that
        // holds only patchOperations.
        val request = UpdateDomainNameOperationSerializer().build(
            UpdateDomainNameRequest {
                domainName = "api.example.com"
                domainNameId = "abc"
                patchOperations = listOf(PatchOperation { op = Op.Replace; path = "/securityPolicy"; value = "TLS_1_2" })
            },
        )
        assertEquals(HttpMethod.PATCH, request.method)
        assertEquals("/domainnames/api.example.com", request.path)
        assertEquals("domainNameId=abc", request.query)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals("""{"patchOperations":[{"op":"replace","path":"/securityPolicy","value":"TLS_1_2"}]}""", request.bodyText)

        // regionalDomainName and the PRIVATE endpoint type are read from the update response the
        // same way as from the get response.
        val response = UpdateDomainNameOperationDeserializer().read(
            """{"domainName":"api.example.com","securityPolicy":"TLS_1_2","regionalDomainName":"d-1.execute-api.example",
            "endpointConfiguration":{"types":["PRIVATE"]},"tags":{"env":"prod"}}""",
        )
        assertEquals("api.example.com", response.domainName)
        assertEquals(SecurityPolicy.Tls12, response.securityPolicy)
        assertEquals("d-1.execute-api.example", response.regionalDomainName)
        assertEquals(listOf(EndpointType.Private), response.endpointConfiguration!!.types)
        assertEquals(mapOf("env" to "prod"), response.tags)
    }

    @Test
    fun getDomainNameAccessAssociations() {
        // ResourceOwner.OtherAccounts is written with an underscore as OTHER_ACCOUNTS.
        val request = GetDomainNameAccessAssociationsOperationSerializer().build(
            GetDomainNameAccessAssociationsRequest { limit = 10; position = "p2"; resourceOwner = ResourceOwner.OtherAccounts },
        )
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/domainnameaccessassociations", request.path)
        assertEquals("limit=10&position=p2&resourceOwner=OTHER_ACCOUNTS", request.query)
        assertNull(request.bodyText)
    }

    @Test
    fun getBasePathMapping() {
        // basePath v1 is appended after basepathmappings in the path, and domainNameId is still
        // sent as a query parameter.
        val request = GetBasePathMappingOperationSerializer().build(
            GetBasePathMappingRequest { domainName = "api.example.com"; basePath = "v1"; domainNameId = "abc" },
        )
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/domainnames/api.example.com/basepathmappings/v1", request.path)
        assertEquals("domainNameId=abc", request.query)
        assertNull(request.bodyText)

        // The same three-field shape read here is also read in each element of the list response
        // below.
        val response = GetBasePathMappingOperationDeserializer().read("""{"basePath":"v1","restApiId":"api1","stage":"prod"}""")
        assertEquals("v1", response.basePath)
        assertEquals("api1", response.restApiId)
        assertEquals("prod", response.stage)
    }

    @Test
    fun getBasePathMappings() {
        val request = GetBasePathMappingsOperationSerializer().build(
            GetBasePathMappingsRequest { domainName = "api.example.com"; domainNameId = "abc"; limit = 5; position = "p3" },
        )
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/domainnames/api.example.com/basepathmappings", request.path)
        assertEquals("domainNameId=abc&limit=5&position=p3", request.query)
        assertNull(request.bodyText)

        // Two items are given so the test can check element order, and can check that the second
        // element's fields are not mixed with the first's.
        val response = GetBasePathMappingsOperationDeserializer().read(
            """{"item":[{"basePath":"v1","restApiId":"api1","stage":"prod"},{"basePath":"v2","restApiId":"api2","stage":"beta"}],
            "position":"next"}""",
        )
        assertEquals(listOf("v1", "v2"), response.items!!.map { it.basePath })
        assertEquals("api2", response.items!![1].restApiId)
        assertEquals("beta", response.items!![1].stage)
        assertEquals("next", response.position)
    }

    @Test
    fun updateBasePathMapping() {
        // Only the patch operations go into the body, while domainName and basePath fill the path
        // and domainNameId fills the query.
        val request = UpdateBasePathMappingOperationSerializer().build(
            UpdateBasePathMappingRequest {
                domainName = "api.example.com"
                basePath = "v1"
                domainNameId = "abc"
                patchOperations = listOf(PatchOperation { op = Op.Replace; path = "/stage"; value = "beta" })
            },
        )
        assertEquals(HttpMethod.PATCH, request.method)
        assertEquals("/domainnames/api.example.com/basepathmappings/v1", request.path)
        assertEquals("domainNameId=abc", request.query)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals("""{"patchOperations":[{"op":"replace","path":"/stage","value":"beta"}]}""", request.bodyText)

        val response = UpdateBasePathMappingOperationDeserializer().read("""{"basePath":"v1","restApiId":"api1","stage":"beta"}""")
        assertEquals("v1", response.basePath)
        assertEquals("api1", response.restApiId)
        assertEquals("beta", response.stage)
    }
}
