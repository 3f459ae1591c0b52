package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CreateDocumentationPartRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class CreateDocumentationPartOperationSerializer : HttpSerializer.NonStreaming<CreateDocumentationPartRequest> {
    override fun serialize(context: ExecutionContext, input: CreateDocumentationPartRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // restApiId fills a path segment, so a null value fails here with IllegalArgumentException
        // before any URL or body is built.
        require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
        // The resulting path is /restapis/{restApiId}/documentation/parts.
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("restapis"))
            // Label encoding escapes the ID so it stays one path segment.
            add(PercentEncoding.smithyLabel.encode(input.restApiId))
            add(PercentEncoding.path.encode("documentation"))
            add(PercentEncoding.path.encode("parts"))
        }
        serializeCreateDocumentationPartOperationBody(context, input).also { payload ->
            builder.body = HttpBody.fromBytes(payload)
        }
        // Content-Type is set only when there is a body, and a value the caller already set is
        // kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
