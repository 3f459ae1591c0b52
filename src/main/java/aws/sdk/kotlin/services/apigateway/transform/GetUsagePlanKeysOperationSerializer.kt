/*
 * Builds the GET request for listing a usage plan's keys. The plan id goes into the path, and
 * limit, name and position become query parameters only when they are set.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetUsagePlanKeysRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetUsagePlanKeysOperationSerializer : HttpSerialize<GetUsagePlanKeysRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetUsagePlanKeysRequest):HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        builder.url {

            // encodeLabel escapes the id so it stays a single path segment; for example, id "abc"
            // gives "/usageplans/abc/keys".
            path = listOf("usageplans", "${input.usagePlanId}".encodeLabel(), "keys").joinToString(separator = "/", prefix = "/")

            parameters {
                // Each parameter is appended only when non-null. Note that nameQuery is sent under
                // the key "name".
                input.limit?.let { append("limit", it.toString()) }
                input.nameQuery?.let { append("name", it) }
                input.position?.let { append("position", it) }
            }
        }

        return builder
    }
}
