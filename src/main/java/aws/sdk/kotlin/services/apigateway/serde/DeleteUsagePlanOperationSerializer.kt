/*
 * Builds the HTTP DELETE request that removes a usage plan, placing the plan identifier as the
 * path segment after a fixed usageplans segment; no body, headers or query parameters are set.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteUsagePlanRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteUsagePlanOperationSerializer : HttpSerializer.NonStreaming<DeleteUsagePlanRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteUsagePlanRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE

        // The identifier is part of the path, so a null value fails here before any URL segment is
        // added.
        if (input.usagePlanId == null) {
            throw IllegalArgumentException("usagePlanId is bound to the URI and must not be null")
        }
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("usageplans"))
            add(PercentEncoding.SmithyLabel.encode(input.usagePlanId))
        }
        return builder
    }
}
