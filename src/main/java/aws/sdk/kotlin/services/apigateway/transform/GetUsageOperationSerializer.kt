/*
 * Builds the GET request for a usage plan's usage report. The plan id goes into the path, and each
 * optional filter becomes a query parameter only when it is set.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetUsageRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetUsageOperationSerializer : HttpSerialize<GetUsageRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetUsageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // encodeLabel escapes the id so it is placed as a single path segment between
            // "usageplans" and "usage".
            path = "/usageplans/${input.usagePlanId.toString().encodeLabel()}/usage"
            parameters {
                // Null fields add no parameter at all, so an unset filter never appears as an
                // empty value.
                input.endDate?.let { append("endDate", it) }
                input.keyId?.let { append("keyId", it) }
                // The limit is the only numeric parameter here, so it is turned into text, e.g. 25
                // becomes "25".
                input.limit?.let { append("limit", it.toString()) }
                input.position?.let { append("position", it) }
                input.startDate?.let { append("startDate", it) }
            }
        }
        return builder
    }
}
