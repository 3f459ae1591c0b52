/*
 * Builds the HTTP request for deleting a method: serialize starts a fresh request builder, sets
 * the DELETE verb and fills in only the URL path from three request fields, leaving headers and
 * body empty.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.DeleteMethodRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteMethodOperationSerializer : HttpSerialize<DeleteMethodRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteMethodRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            val segments = mutableListOf<String>()
            // Each identifier is encoded as one path segment, so restApiId "a1", resourceId "r2"
            // and httpMethod "GET" give /restapis/a1/resources/r2/methods/GET.
            segments.addAll(listOf("restapis", input.restApiId.toString().encodeLabel(), "resources", input.resourceId.toString().encodeLabel(), "methods", input.httpMethod.toString().encodeLabel()))

            path = segments.joinToString(prefix = "/", separator = "/")
        }
        return builder
    }
}
