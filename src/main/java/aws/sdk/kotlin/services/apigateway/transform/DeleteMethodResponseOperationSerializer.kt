/*
 * Builds the DELETE request for removing one method response, encoding four request fields into
 * the URL path and leaving headers and body empty.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponseRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteMethodResponseOperationSerializer : HttpSerialize<DeleteMethodResponseRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteMethodResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            val segments = mutableListOf<String>()
            // This is the delete-method path plus a responses segment, so restApiId "a1",
            // resourceId "r2", httpMethod "GET" and statusCode "200" give
            // /restapis/a1/resources/r2/methods/GET/responses/200.
            segments.addAll(listOf("restapis", input.restApiId.toString().encodeLabel(), "resources", input.resourceId.toString().encodeLabel(), "methods", input.httpMethod.toString().encodeLabel(), "responses", input.statusCode.toString().encodeLabel()))

            // The prefix is added once before the joined segments, so the path begins with exactly
            // one slash.
            path = segments.joinToString(prefix = "/", separator = "/")
        }
        return builder
    }
}
