package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateUsagePlanRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Builds PATCH /usageplans/{usagePlanId}, with the patch operations in a JSON body.
 */
internal class UpdateUsagePlanOperationSerializer() : HttpSerializer.NonStreaming<UpdateUsagePlanRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateUsagePlanRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // Fails with IllegalArgumentException before any request is built if the id is
            // missing.
            require(input.usagePlanId != null) { "usagePlanId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.path.encode("usageplans"))
                // Label encoding keeps the id inside one path segment.
                add(PercentEncoding.smithyLabel.encode(input.usagePlanId))
            }
            
        }
        builder.body = HttpBody.fromBytes(serializeUpdateUsagePlanOperationBody(context, input))
        // setMissing keeps a Content-Type the caller already set. No header is added for an empty
        // body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
