/*
 * Builds the GET request for fetching one key of a usage plan, with a path of the form
 * /usageplans/{usagePlanId}/keys/{keyId}. It sets only the method and path: no headers, query or
 * body.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetUsagePlanKeyRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetUsagePlanKeyOperationSerializer : HttpSerialize<GetUsagePlanKeyRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetUsagePlanKeyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // encodeLabel escapes each ID as a single path segment, so usagePlanId "abc" and keyId
            // "k1" give "/usageplans/abc/keys/k1".
            val segments = listOf("usageplans", input.usagePlanId.toString().encodeLabel(), "keys", input.keyId.toString().encodeLabel())
            path = segments.joinToString(separator = "/", prefix = "/")
        }

        return builder
    }
}
