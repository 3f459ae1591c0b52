/*
 * Builds the HTTP request for deleting a request validator: an empty DELETE request whose only
 * input is its URL path, built from the request's restApiId and requestValidatorId. No headers,
 * query parameters or body are set.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteRequestValidatorRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class DeleteRequestValidatorOperationSerializer : HttpSerializer.NonStreaming<DeleteRequestValidatorRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteRequestValidatorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder().apply {
            method = HttpMethod.DELETE
        }

        // Both labels are checked before any segment is added, so a null one throws
        // IllegalArgumentException. With restApiId "a1" and requestValidatorId "v9", the path
        // becomes restapis/a1/requestvalidators/v9, and each label is percent-encoded as its own
        // segment.
        builder.url {
            require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
            require(input.requestValidatorId != null) { "requestValidatorId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("requestvalidators"))
                add(PercentEncoding.SmithyLabel.encode(input.requestValidatorId))
            }
        }
        return builder
    }
}
