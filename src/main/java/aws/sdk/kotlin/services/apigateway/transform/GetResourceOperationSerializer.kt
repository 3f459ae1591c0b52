/*
 * Builds the HTTP GET request for the GetResource operation from a GetResourceRequest. Both ids
 * become label-encoded path segments, and the optional embed list becomes query parameters.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetResourceOperationSerializer : HttpSerialize<GetResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            val segments = buildList {
                add("restapis")
                add("${input.restApiId.toString().encodeLabel()}")
                add("resources")
                add("${input.resourceId.toString().encodeLabel()}")
            }
            // For restApiId "abc" and resourceId "r1", the path is "/restapis/abc/resources/r1".
            // The prefix supplies the leading slash.
            path = segments.joinToString(separator = "/", prefix = "/")
            parameters {
                // A null or empty embed list adds no query parameter. Otherwise, every value is
                // appended under the repeated key embed.
                input.embed?.let { inner ->
                    if (inner.isNotEmpty()) {
                        appendAll("embed", inner)
                    }
                }
            }
        }
        return builder
    }
}
