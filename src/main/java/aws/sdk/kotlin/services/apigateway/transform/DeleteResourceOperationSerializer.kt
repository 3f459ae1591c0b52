/*
 * Turns a request to delete a resource into a bodiless HTTP DELETE whose path names the REST API
 * and the resource.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.DeleteResourceRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteResourceOperationSerializer : HttpSerialize<DeleteResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.url {
            path = run {
                // Ids are run through encodeLabel before joining; with restApiId "a1" and
                // resourceId "r7" the path becomes "/restapis/a1/resources/r7".
                val segments = listOf("restapis", input.restApiId.toString().encodeLabel(), "resources", input.resourceId.toString().encodeLabel())
                "/${segments.joinToString("/")}"
            }
        }

        // Only the path and method are set; no headers, query or body are added.
        builder.method = HttpMethod.DELETE

        return builder
    }
}
