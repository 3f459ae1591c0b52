/*
 * Builds the HTTP GET request for GetResources from a GetResourcesRequest. The path is
 * /restapis/{restApiId}/resources, and embed, limit and position become query parameters only when
 * they are set. No body is attached; the builder is returned for the caller to send.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetResourcesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetResourcesOperationSerializer : HttpSerialize<GetResourcesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetResourcesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        builder.url {
            val segments = mutableListOf<String>()
            segments.add("restapis")
            // The id is encoded as a label before joining, so it goes in as one path segment.
            segments.add("${input.restApiId}".encodeLabel())
            segments.add("resources")
            // For example, ["restapis", "abc", "resources"] joins to "/restapis/abc/resources".
            path = segments.joinToString("/", prefix = "/")
            parameters {
                input.embed?.let { t1 ->
                    if(t1.isNotEmpty()) {
                        appendAll("embed", t1)
                    }
                }
                // limit is written as decimal text, so 25 gives limit=25, and a null limit omits
                // the parameter.
                input.limit?.let { t1 ->
                    append("limit", "${t1}")
                }
                input.position?.let { t1 ->
                    append("position", t1)
                }
            }
        }

        return builder
    }
}
