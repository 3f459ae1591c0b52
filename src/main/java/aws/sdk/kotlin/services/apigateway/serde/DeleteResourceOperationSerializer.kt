/*
 * Builds the HTTP request for deleting a resource: an empty DELETE request whose only input is its
 * URL path, taken from the request's restApiId and resourceId. No headers, query parameters or
 * body are set.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DeleteResourceOperationSerializer : HttpSerializer.NonStreaming<DeleteResourceRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder().apply {
            method = HttpMethod.DELETE
        }

        // The labels are required before any segment is added, so a null one throws
        // IllegalArgumentException. With restApiId "a1" and resourceId "r7", the path becomes
        // restapis/a1/resources/r7, and each label is percent-encoded as its own segment.
        builder.url {
            require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
            require(input.resourceId != null) { "resourceId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("resources"))
                add(PercentEncoding.SmithyLabel.encode(input.resourceId))
            }
        }
        return builder
    }
}
