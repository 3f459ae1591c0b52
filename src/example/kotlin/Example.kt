/*
 * Runs one UpdateMethod round trip in memory, with no network call. It builds the input with the
 * request DSL, turns it into an HTTP request with the serializer, and prints that request's
 * method, path, query, headers and body. It then pairs the same request with a made-up 200
 * response in an HttpCall and gives a fixed JSON body to the deserializer. Both steps share one
 * ExecutionContext, and deserialization must come second because the HttpCall wraps the request
 * built in the first step.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.Op
import aws.sdk.kotlin.services.apigateway.model.PatchOperation
import aws.sdk.kotlin.services.apigateway.model.UpdateMethodRequest
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds an UpdateMethod request, prints the HTTP request that its serializer makes, then reads a
 * JSON response with the matching deserializer and prints what it read.
 */
fun main() {
    // One context object is passed to both serialize and deserialize, so anything the serializer
    // stores in it is still there when the response is read.
    val context = ExecutionContext()
    val input = UpdateMethodRequest {
        restApiId = "a1b2c3"
        resourceId = "res/1"
        httpMethod = "GET"
        // patchOperations is a list, so several edits can go in one request; here a single Replace
        // sets the path /apiKeyRequired to the string "true", not a Boolean.
        patchOperations = listOf(PatchOperation { op = Op.Replace; path = "/apiKeyRequired"; value = "true" })
    }
    val request = UpdateMethodOperationSerializer().serialize(context, input)
    // This holds the encoded query string, or an empty string when there are no query parameters;
    // the next line adds "?" only when it is not empty.
    val query = request.url.parameters.encoded
    println("${request.method} ${request.url.path.encoded}" + if (query.isEmpty()) "" else "?$query")
    // Each header name is printed once, with all of its values joined by ", ", so a repeated
    // header still takes one output line.
    request.headers.names().forEach { println("$it: ${request.headers.getAll(it).joinToString()}") }
    // readAll can give null, and the safe call then prints the word null instead of throwing.
    println(request.body.readAll()?.decodeToString())

    // The triple-quoted fixture keeps its line break, which JSON treats as whitespace between
    // tokens.
    val json = """{"httpMethod":"GET","apiKeyRequired":true,"authorizationType":"NONE",
        "methodResponses":{"200":{"statusCode":"200","responseModels":{"application/json":"Empty"}}}}"""
    // The response carries only a status code; the body bytes are passed to deserialize directly
    // on the next line, not through the response.
    val call = HttpCall(request, HttpResponse(HttpStatusCode(200)))
    val method = UpdateMethodOperationDeserializer().deserialize(context, call, json.toByteArray())
    // mapValues keeps the status-code keys and replaces each entry with its responseModels map, so
    // only content types and model names are printed; a null map prints null.
    println("httpMethod=${method.httpMethod} apiKeyRequired=${method.apiKeyRequired} " +
        "authorizationType=${method.authorizationType} " +
        "methodResponses=${method.methodResponses?.mapValues { it.value.responseModels }}")
}
