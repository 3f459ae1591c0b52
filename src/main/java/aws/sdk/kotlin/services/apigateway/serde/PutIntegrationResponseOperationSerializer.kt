package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class PutIntegrationResponseOperationSerializer : HttpSerializer.NonStreaming<PutIntegrationResponseRequest> {
    override fun serialize(context: ExecutionContext, input: PutIntegrationResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        // Each label fills a path segment, so a null one fails here before the path is built.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.resourceId) { "resourceId is bound to the URI and must not be null" }
        requireNotNull(input.httpMethod) { "httpMethod is bound to the URI and must not be null" }
        requireNotNull(input.statusCode) { "statusCode is bound to the URI and must not be null" }
        // The path is
        // /restapis/{restApiId}/resources/{resourceId}/methods/{httpMethod}/integration/responses/{statusCode}.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("resources"))
            add(PercentEncoding.SmithyLabel.encode(input.resourceId))
            add(PercentEncoding.Path.encode("methods"))
            add(PercentEncoding.SmithyLabel.encode(input.httpMethod))
            add(PercentEncoding.Path.encode("integration"))
            add(PercentEncoding.Path.encode("responses"))
            add(PercentEncoding.SmithyLabel.encode(input.statusCode))
        }
        builder.body = HttpBody.fromBytes(serializePutIntegrationResponseOperationBody(context, input))
        // Content-Type is added only when there is a body, and setMissing keeps a value already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
