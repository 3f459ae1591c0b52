/*
 * Builds the GET request for a single SDK type. The required id becomes one escaped label under
 * the fixed sdktypes segment, giving sdktypes/{id}, and no query parameters or body are set.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetSdkTypeRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Serializer for GetSdkType operation
 *
 * OperationSerializer transforms an instance of operation input into a corresponding [HttpRequestBuilder]
 */
public class GetSdkTypeOperationSerializer : HttpSerializer.NonStreaming<GetSdkTypeRequest> {
    override fun serialize(context: ExecutionContext, input: GetSdkTypeRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.GET
        url {
            // A null id throws IllegalArgumentException before any path segment is added.
            requireNotNull(input.id) { "id is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("sdktypes"))
                add(PercentEncoding.SmithyLabel.encode(input.id))
            }
        }
    }
}
