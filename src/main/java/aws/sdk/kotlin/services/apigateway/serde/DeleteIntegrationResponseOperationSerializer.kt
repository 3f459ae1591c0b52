package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteIntegrationResponseRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteIntegrationResponseOperationSerializer : HttpSerializer.NonStreaming<DeleteIntegrationResponseRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteIntegrationResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        // All four URI labels are checked first, so a null fails here with
        // IllegalArgumentException before any path segment is added.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.resourceId) { "resourceId is bound to the URI and must not be null" }
        requireNotNull(input.httpMethod) { "httpMethod is bound to the URI and must not be null" }
        requireNotNull(input.statusCode) { "statusCode is bound to the URI and must not be null" }
        // Gives
        // restapis/{restApiId}/resources/{resourceId}/methods/{httpMethod}/integration/responses/{statusCode}.
        // Each segment is encoded before it is added, since encodedSegments takes values as given.
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("restapis"))
            add(PercentEncoding.smithyLabel.encode(input.restApiId))
            add(PercentEncoding.path.encode("resources"))
            add(PercentEncoding.smithyLabel.encode(input.resourceId))
            add(PercentEncoding.path.encode("methods"))
            add(PercentEncoding.smithyLabel.encode(input.httpMethod))
            add(PercentEncoding.path.encode("integration"))
            add(PercentEncoding.path.encode("responses"))
            add(PercentEncoding.smithyLabel.encode(input.statusCode))
        }
        return builder
    }
}
