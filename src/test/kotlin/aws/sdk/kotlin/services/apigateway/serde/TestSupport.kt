/*
 * Runs the serializers and deserializers without a network. build returns a request; read wraps a
 * body, status and headers into an HttpCall. Three properties expose a request's encoded path,
 * query and body.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the request as a client would.
 */
fun <T> HttpSerializer.NonStreaming<T>.build(input: T): HttpRequestBuilder = serialize(ExecutionContext(), input)

/**
 * Feeds [body] to the deserializer as the response to a call, with [status] and [headers].
 */
fun <T> HttpDeserializer.NonStreaming<T>.read(body: String?, status: Int = 200, headers: Map<String, String> = emptyMap()): T {
    // append keeps every value, and Headers matches names without regard to case.
    val responseHeaders = Headers().apply { headers.forEach { (name, value) -> append(name, value) } }
    // The body goes only through payload. The response keeps its default empty body, and the
    // request builder is blank.
    val call = HttpCall(HttpRequestBuilder(), HttpResponse(HttpStatusCode(status), responseHeaders))
    return deserialize(ExecutionContext(), call, body?.toByteArray())
}

val HttpRequestBuilder.path: String get() = url.path.encoded
val HttpRequestBuilder.query: String get() = url.parameters.encoded
/**
 * Null for an empty body, because HttpBody.Empty reads as null.
 */
val HttpRequestBuilder.bodyText: String? get() = body.readAll()?.decodeToString()
