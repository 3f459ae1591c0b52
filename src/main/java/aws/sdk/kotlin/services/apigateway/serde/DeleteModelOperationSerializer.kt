/*
 * Builds the HTTP request for deleting a model: an empty DELETE request whose only input is its
 * URL path, built from the request's restApiId and modelName. No headers, query parameters or body
 * are set.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteModelRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DeleteModelOperationSerializer : HttpSerializer.NonStreaming<DeleteModelRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteModelRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder().apply {
            method = HttpMethod.DELETE
        }

        // Both labels are checked first, so a missing one throws IllegalArgumentException before
        // any segment is added. With restApiId "a1" and modelName "Pet", the path becomes
        // restapis/a1/models/Pet, and each label is percent-encoded as its own segment.
        builder.url {
            require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
            require(input.modelName != null) { "modelName is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("models"))
                add(PercentEncoding.SmithyLabel.encode(input.modelName))
            }
        }
        return builder
    }
}
