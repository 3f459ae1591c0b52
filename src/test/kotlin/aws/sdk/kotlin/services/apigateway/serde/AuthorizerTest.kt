/*
 * Checks the authorizer operations through their serializers and deserializers. Each test builds a
 * request from a model and asserts its method, path, query, Content-Type and exact body text;
 * where a response is read, it asserts the model fields parsed from a JSON string. Because bodies
 * are compared as whole strings, key order and JSON names are part of what is tested.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.AuthorizerType
import aws.sdk.kotlin.services.apigateway.model.CreateAuthorizerRequest
import aws.sdk.kotlin.services.apigateway.model.GetAuthorizerRequest
import aws.sdk.kotlin.services.apigateway.model.GetAuthorizersRequest
import aws.sdk.kotlin.services.apigateway.model.Op
import aws.sdk.kotlin.services.apigateway.model.PatchOperation
import aws.sdk.kotlin.services.apigateway.model.TestInvokeAuthorizerRequest
import aws.sdk.kotlin.services.apigateway.model.UpdateAuthorizerRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class AuthorizerTest {
    @Test
    fun createAuthorizer() {
        // The expected body lists keys in the order authorizerResultTtlInSeconds, name,
        // providerARNs, type. restApiId is absent from the body because it fills the path.
        val request = CreateAuthorizerOperationSerializer().build(
            CreateAuthorizerRequest {
                restApiId = "api1"; name = "auth"; type = AuthorizerType.Token
                authorizerResultTtlInSeconds = 300; providerArns = listOf("arn:a", "arn:b")
            },
        )
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/restapis/api1/authorizers", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        // The Kotlin property providerArns is written under the JSON name providerARNs, and
        // AuthorizerType.Token is written as the string TOKEN.
        assertEquals(
            """{"authorizerResultTtlInSeconds":300,"name":"auth","providerARNs":["arn:a","arn:b"],"type":"TOKEN"}""",
            request.bodyText,
        )

        // The response is read with status 201, and the type string COGNITO_USER_POOLS must map
        // back to AuthorizerType.CognitoUserPools.
        val response = CreateAuthorizerOperationDeserializer().read(
            """{"id":"au1","name":"auth","type":"COGNITO_USER_POOLS","providerARNs":["arn:a"],"authorizerResultTtlInSeconds":300}""",
            status = 201,
        )
        assertEquals("au1", response.id)
        assertEquals("auth", response.name)
        assertEquals(AuthorizerType.CognitoUserPools, response.type)
        assertEquals(listOf("arn:a"), response.providerArns)
        assertEquals(300, response.authorizerResultTtlInSeconds)
    }

    @Test
    fun getAuthorizer() {
        val request = GetAuthorizerOperationSerializer().build(GetAuthorizerRequest { restApiId = "api1"; authorizerId = "au1" })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/authorizers/au1", request.path)
        // A GET carries no body, so bodyText is null.
        assertNull(request.bodyText)

        // authType stays a plain string, while type is converted from REQUEST to the
        // AuthorizerType enum.
        val response = GetAuthorizerOperationDeserializer().read(
            """{"id":"au1","authType":"custom","type":"REQUEST","identitySource":"method.request.header.Auth","providerARNs":["arn:a","arn:b"]}""",
        )
        assertEquals("au1", response.id)
        assertEquals("custom", response.authType)
        assertEquals(AuthorizerType.Request, response.type)
        assertEquals("method.request.header.Auth", response.identitySource)
        assertEquals(listOf("arn:a", "arn:b"), response.providerArns)
    }

    @Test
    fun getAuthorizers() {
        val request = GetAuthorizersOperationSerializer().build(GetAuthorizersRequest { restApiId = "api1"; limit = 25; position = "p2" })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/authorizers", request.path)
        // limit and position go to the query string, not the path or the body; with 25 and "p2"
        // the query is limit=25&position=p2.
        assertEquals("limit=25&position=p2", request.query)
        assertNull(request.bodyText)

        // The list arrives under the JSON key item and is read into items. The second element has
        // only an id, which shows that a sparse element still parses.
        val response = GetAuthorizersOperationDeserializer().read(
            """{"item":[{"id":"au1","name":"a","type":"TOKEN","providerARNs":["arn:a"]},{"id":"au2"}],"position":"next"}""",
        )
        assertEquals(listOf("au1", "au2"), response.items!!.map { it.id })
        assertEquals(AuthorizerType.Token, response.items!![0].type)
        assertEquals(listOf("arn:a"), response.items!![0].providerArns)
        assertEquals("next", response.position)
    }

    @Test
    fun updateAuthorizer() {
        val request = UpdateAuthorizerOperationSerializer().build(
            UpdateAuthorizerRequest {
                restApiId = "api1"; authorizerId = "au1"
                // Op.Replace is written as the lowercase string replace inside each patch
                // operation object.
                patchOperations = listOf(PatchOperation { op = Op.Replace; path = "/name"; value = "n2" })
            },
        )
        assertEquals(HttpMethod.PATCH, request.method)
        assertEquals("/restapis/api1/authorizers/au1", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals("""{"patchOperations":[{"op":"replace","path":"/name","value":"n2"}]}""", request.bodyText)
    }

    @Test
    fun testInvokeAuthorizer() {
        // The maps and the list-valued map are written as nested JSON objects and arrays, and
        // pathWithQueryString keeps its ? and = unescaped in the body.
        val request = TestInvokeAuthorizerOperationSerializer().build(
            TestInvokeAuthorizerRequest {
                restApiId = "api1"; authorizerId = "au1"
                headers = mapOf("Auth" to "tok")
                multiValueHeaders = mapOf("X" to listOf("1", "2"))
                pathWithQueryString = "/pets?a=1"
                stageVariables = mapOf("s" to "v")
            },
        )
        assertEquals(HttpMethod.POST, request.method)
        assertEquals("/restapis/api1/authorizers/au1", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals(
            """{"headers":{"Auth":"tok"},"multiValueHeaders":{"X":["1","2"]},"pathWithQueryString":"/pets?a=1","stageVariables":{"s":"v"}}""",
            request.bodyText,
        )
    }
}
