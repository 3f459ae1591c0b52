package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetIntegrationResponseRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetIntegrationResponseOperationSerializer : HttpSerializer.NonStreaming<GetIntegrationResponseRequest> {
    override fun serialize(context: ExecutionContext, input: GetIntegrationResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        // The four URI labels are checked before any path segment is added, so a missing label
        // fails fast without producing a partial path.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.resourceId) { "resourceId is bound to the URI and must not be null" }
        requireNotNull(input.httpMethod) { "httpMethod is bound to the URI and must not be null" }
        requireNotNull(input.statusCode) { "statusCode is bound to the URI and must not be null" }
        // Segment order gives
        // /restapis/{restApiId}/resources/{resourceId}/methods/{httpMethod}/integration/responses/{statusCode}.
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("restapis"))
            // Label values use label encoding, so characters such as '/' inside an id are escaped
            // and cannot add extra path segments.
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
