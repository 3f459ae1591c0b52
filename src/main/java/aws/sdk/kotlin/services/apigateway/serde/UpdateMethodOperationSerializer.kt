package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateMethodRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateMethodOperationSerializer : HttpSerializer.NonStreaming<UpdateMethodRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateMethodRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH

        builder.url {
            // These checks throw IllegalArgumentException before any path is built. The !! below
            // relies on them.
            require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
            require(input.resourceId != null) { "resourceId is bound to the URI and must not be null" }
            require(input.httpMethod != null) { "httpMethod is bound to the URI and must not be null" }
            // Builds /restapis/{restApiId}/resources/{resourceId}/methods/{httpMethod}. Only the
            // three input values use label encoding.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId!!))
                add(PercentEncoding.Path.encode("resources"))
                add(PercentEncoding.SmithyLabel.encode(input.resourceId!!))
                add(PercentEncoding.Path.encode("methods"))
                add(PercentEncoding.SmithyLabel.encode(input.httpMethod!!))
            }
        }

        val payload = serializeUpdateMethodOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // Content-Type is set only for a non-empty body, and a value already on the request is
        // kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
