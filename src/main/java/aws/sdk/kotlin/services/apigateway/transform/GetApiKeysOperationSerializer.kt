/*
 * Turns a GetApiKeysRequest into a GET request builder for the /apikeys path, adding one query
 * parameter for each optional field that is set and leaving out any field that is null.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetApiKeysRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetApiKeysOperationSerializer : HttpSerialize<GetApiKeysRequest> {
    override suspend fun serialize(
        context: ExecutionContext,
        input: GetApiKeysRequest
    ): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            path = "/apikeys"
            parameters {
                input.customerId?.let { append("customerId", it) }
                // Non-string values are sent as their toString text, so includeValues true becomes
                // "true" and a limit of 25 becomes "25".
                input.includeValues?.let { append("includeValues", it.toString()) }
                input.limit?.let { append("limit", it.toString()) }
                // The nameQuery field goes out under the query key "name", not under its own
                // property name.
                input.nameQuery?.let { append("name", it) }
                input.position?.let { append("position", it) }
            }
        }
        return builder
    }
}
