package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CreateAuthorizerRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class CreateAuthorizerOperationSerializer() : HttpSerializer.NonStreaming<CreateAuthorizerRequest> {
    override fun serialize(context: ExecutionContext, input: CreateAuthorizerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Builds the path restapis/{restApiId}/authorizers.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            // restApiId fills a path segment, so null fails here before any request is sent.
            add(PercentEncoding.SmithyLabel.encode(requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }))
            add(PercentEncoding.Path.encode("authorizers"))
        }

        val payload = serializeCreateAuthorizerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a non-empty body, and setMissing keeps any value already
        // set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
