/*
 * Tests request building and response reading for API methods and method responses, plus reading
 * the test-invoke result. Requests put restApiId, resourceId, httpMethod and, for method
 * responses, statusCode into the path. Only put and update carry a JSON body, with keys in
 * alphabetical order. Delete deserializers are given an empty body with a 202 or 204 status and
 * need only return a non-null result. The getMethod case reads a method whose integration,
 * integration responses and method responses are nested several levels deep.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteMethodRequest
import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponseRequest
import aws.sdk.kotlin.services.apigateway.model.GetMethodRequest
import aws.sdk.kotlin.services.apigateway.model.IntegrationType
import aws.sdk.kotlin.services.apigateway.model.Op
import aws.sdk.kotlin.services.apigateway.model.PatchOperation
import aws.sdk.kotlin.services.apigateway.model.PutMethodRequest
import aws.sdk.kotlin.services.apigateway.model.UpdateMethodRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull

class MethodTest {
    @Test
    fun deleteMethod() {
        val request = DeleteMethodOperationSerializer().build(DeleteMethodRequest { restApiId = "api1"; resourceId = "res1"; httpMethod = "GET" })
        assertEquals(HttpMethod.DELETE, request.method)
        assertEquals("/restapis/api1/resources/res1/methods/GET", request.path)
        assertNull(request.bodyText)

        // An empty string with status 202 models a delete that returns no payload, and the reader
        // must not fail on it.
        assertNotNull(DeleteMethodOperationDeserializer().read("", status = 202))
    }

    @Test
    fun getMethod() {
        val request = GetMethodOperationSerializer().build(GetMethodRequest { restApiId = "api1"; resourceId = "res1"; httpMethod = "POST" })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/restapis/api1/resources/res1/methods/POST", request.path)
        assertNull(request.bodyText)

        // requestParameters maps names to booleans rather than strings, and methodIntegration
        // carries its own nested tlsConfig and integrationResponses map.
        val response = GetMethodOperationDeserializer().read(
            """{"httpMethod":"POST","apiKeyRequired":true,"authorizationScopes":["s1","s2"],
            "methodIntegration":{"type":"AWS_PROXY","uri":"arn:fn","tlsConfig":{"insecureSkipVerification":true},
            "integrationResponses":{"200":{"statusCode":"200","responseTemplates":{"application/json":"{}"}}}},
            "methodResponses":{"200":{"statusCode":"200","responseModels":{"application/json":"Empty"}}},
            "requestParameters":{"method.request.querystring.q":true},"requestModels":{"application/json":"In"},
            "requestValidatorId":"v1","operationName":"Create","authorizerId":"au1","authorizationType":"CUSTOM"}""",
        )
        assertEquals("POST", response.httpMethod)
        assertEquals(true, response.apiKeyRequired)
        assertEquals(listOf("s1", "s2"), response.authorizationScopes)
        // Each !! step along methodIntegration asserts that that level was decoded, so a missing
        // level fails here with NullPointerException.
        assertEquals(IntegrationType.AwsProxy, response.methodIntegration!!.type)
        assertEquals("arn:fn", response.methodIntegration!!.uri)
        assertEquals(true, response.methodIntegration!!.tlsConfig!!.insecureSkipVerification)
        assertEquals(mapOf("application/json" to "{}"), response.methodIntegration!!.integrationResponses!!["200"]!!.responseTemplates)
        assertEquals(mapOf("application/json" to "Empty"), response.methodResponses!!["200"]!!.responseModels)
        assertEquals(mapOf("method.request.querystring.q" to true), response.requestParameters)
        assertEquals(mapOf("application/json" to "In"), response.requestModels)
        assertEquals("v1", response.requestValidatorId)
        assertEquals("Create", response.operationName)
        assertEquals("au1", response.authorizerId)
        // authorizationType stays a plain string here, unlike the integration type, which is
        // decoded into the IntegrationType enum.
        assertEquals("CUSTOM", response.authorizationType)
    }

    @Test
    fun putMethod() {
        // Every optional field is set so the test covers each body key, and the three path
        // parameters do not appear in the body.
        val request = PutMethodOperationSerializer().build(
            PutMethodRequest {
                restApiId = "api1"; resourceId = "res1"; httpMethod = "PUT"
                apiKeyRequired = true; authorizationScopes = listOf("s1"); authorizationType = "COGNITO_USER_POOLS"
                authorizerId = "au1"; operationName = "Put"; requestModels = mapOf("application/json" to "In")
                requestParameters = mapOf("method.request.header.h" to false); requestValidatorId = "v1"
            },
        )
        assertEquals(HttpMethod.PUT, request.method)
        assertEquals("/restapis/api1/resources/res1/methods/PUT", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        // Boolean map values are written as JSON true or false, not as strings, as the false for
        // method.request.header.h shows.
        assertEquals(
            """{"apiKeyRequired":true,"authorizationScopes":["s1"],"authorizationType":"COGNITO_USER_POOLS",""" +
                """"authorizerId":"au1","operationName":"Put","requestModels":{"application/json":"In"},""" +
                """"requestParameters":{"method.request.header.h":false},"requestValidatorId":"v1"}""",
            request.bodyText,
        )

        // The request template is a JSON document held as a string, so its escaped quotes must
        // come out as the plain text {"statusCode":200}.
        val response = PutMethodOperationDeserializer().read(
            """{"httpMethod":"PUT","authorizationType":"NONE","authorizationScopes":["s1"],
            "methodIntegration":{"type":"MOCK","requestTemplates":{"application/json":"{\"statusCode\":200}"}},
            "methodResponses":{"201":{"statusCode":"201","responseParameters":{"method.response.header.h":true}}}}""",
            status = 201,
        )
        assertEquals("PUT", response.httpMethod)
        assertEquals("NONE", response.authorizationType)
        assertEquals(listOf("s1"), response.authorizationScopes)
        assertEquals(IntegrationType.Mock, response.methodIntegration!!.type)
        assertEquals(mapOf("application/json" to """{"statusCode":200}"""), response.methodIntegration!!.requestTemplates)
        // methodResponses is keyed by status code, so 201 is the map key here and also the
        // statusCode inside the entry.
        assertEquals(mapOf("method.response.header.h" to true), response.methodResponses!!["201"]!!.responseParameters)
    }

    @Test
    fun updateMethod() {
        val request = UpdateMethodOperationSerializer().build(
            UpdateMethodRequest {
                restApiId = "api1"; resourceId = "res1"; httpMethod = "GET"
                // The patch value is the string true, not a boolean, so it is written with quotes
                // in the body.
                patchOperations = listOf(PatchOperation { op = Op.Replace; path = "/apiKeyRequired"; value = "true" })
            },
        )
        assertEquals(HttpMethod.PATCH, request.method)
        assertEquals("/restapis/api1/resources/res1/methods/GET", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals("""{"patchOperations":[{"op":"replace","path":"/apiKeyRequired","value":"true"}]}""", request.bodyText)

        // The update response has the same method shape, so the same nested integration and method
        // response fields are read.
        val response = UpdateMethodOperationDeserializer().read(
            """{"httpMethod":"GET","apiKeyRequired":true,"authorizationScopes":["a","b"],
            "methodIntegration":{"type":"HTTP","httpMethod":"GET","cacheKeyParameters":["k1"]},
            "methodResponses":{"200":{"statusCode":"200"}}}""",
        )
        assertEquals("GET", response.httpMethod)
        assertEquals(true, response.apiKeyRequired)
        assertEquals(listOf("a", "b"), response.authorizationScopes)
        assertEquals(IntegrationType.Http, response.methodIntegration!!.type)
        assertEquals(listOf("k1"), response.methodIntegration!!.cacheKeyParameters)
        assertEquals("200", response.methodResponses!!["200"]!!.statusCode)
    }

    @Test
    fun deleteMethodResponse() {
        val request = DeleteMethodResponseOperationSerializer().build(
            DeleteMethodResponseRequest { restApiId = "api1"; resourceId = "res1"; httpMethod = "GET"; statusCode = "404" },
        )
        assertEquals(HttpMethod.DELETE, request.method)
        assertEquals("/restapis/api1/resources/res1/methods/GET/responses/404", request.path)
        assertNull(request.bodyText)

        // Status 204 is given here instead of 202, and the empty body must still read to a
        // non-null result.
        assertNotNull(DeleteMethodResponseOperationDeserializer().read("", status = 204))
    }

    @Test
    fun getMethodResponse() {
        // responseParameters values are booleans, true here and false in the put case below.
        val response = GetMethodResponseOperationDeserializer().read(
            """{"statusCode":"200","responseModels":{"application/json":"Empty"},
            "responseParameters":{"method.response.header.X-Id":true}}""",
        )
        assertEquals("200", response.statusCode)
        assertEquals(mapOf("application/json" to "Empty"), response.responseModels)
        assertEquals(mapOf("method.response.header.X-Id" to true), response.responseParameters)
    }

    @Test
    fun putMethodResponse() {
        // The 201 status is passed in as for a creation, and the false map value must decode to
        // false rather than be dropped.
        val response = PutMethodResponseOperationDeserializer().read(
            """{"statusCode":"400","responseModels":{"application/json":"Error"},
            "responseParameters":{"method.response.header.X-Err":false}}""",
            status = 201,
        )
        assertEquals("400", response.statusCode)
        assertEquals(mapOf("application/json" to "Error"), response.responseModels)
        assertEquals(mapOf("method.response.header.X-Err" to false), response.responseParameters)
    }

    @Test
    fun testInvokeMethod() {
        // status is read from the JSON field of that name in the body, not from an HTTP status
        // argument, and multiValueHeaders maps each header name to a list.
        val response = TestInvokeMethodOperationDeserializer().read(
            """{"status":200,"body":"ok","headers":{"h":"v"},"multiValueHeaders":{"h":["v1","v2"]},
            "latency":12,"log":"line"}""",
        )
        assertEquals(200, response.status)
        assertEquals("ok", response.body)
        assertEquals(mapOf("h" to "v"), response.headers)
        assertEquals(mapOf("h" to listOf("v1", "v2")), response.multiValueHeaders)
        // latency 12 is compared with 12L, so it must decode as a Long, because an Int 12 would
        // not be equal.
        assertEquals(12L, response.latency)
        assertEquals("line", response.log)
    }
}
