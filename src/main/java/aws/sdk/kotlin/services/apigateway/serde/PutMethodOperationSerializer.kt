package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.PutMethodRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class PutMethodOperationSerializer: HttpSerializer.NonStreaming<PutMethodRequest> {
    override fun serialize(context: ExecutionContext, input: PutMethodRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT

        builder.url {
            // These checks run before any path segment is added. A null label raises
            // IllegalArgumentException.
            require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
            require(input.resourceId != null) { "resourceId is bound to the URI and must not be null" }
            require(input.httpMethod != null) { "httpMethod is bound to the URI and must not be null" }
            // This produces restapis/{restApiId}/resources/{resourceId}/methods/{httpMethod}. Each
            // label is encoded as one segment.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("resources"))
                add(PercentEncoding.SmithyLabel.encode(input.resourceId))
                add(PercentEncoding.Path.encode("methods"))
                add(PercentEncoding.SmithyLabel.encode(input.httpMethod))
            }
        }

        val payload = serializePutMethodOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set only when there is a body. setMissing keeps any value already
        // present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
