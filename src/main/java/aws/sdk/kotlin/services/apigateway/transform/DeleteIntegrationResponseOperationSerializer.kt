/*
 * Builds the HTTP DELETE request for DeleteIntegrationResponse. Each of the four request
 * identifiers is turned into a string, label-encoded and placed into a fixed path template. No
 * body or query is set.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.DeleteIntegrationResponseRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteIntegrationResponseOperationSerializer : HttpSerialize<DeleteIntegrationResponseRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteIntegrationResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        builder.url {
            // For example, restApiId "a1", resourceId "r2", httpMethod "GET" and statusCode "200"
            // give /restapis/a1/resources/r2/methods/GET/integration/responses/200.
            val resolvedPath = listOf(
                    "restapis",
                     input.restApiId.toString().encodeLabel(),
                     "resources",
                     input.resourceId.toString().encodeLabel(),
                     "methods",
                     input.httpMethod.toString().encodeLabel(),
                     "integration",
                     "responses",
                     input.statusCode.toString().encodeLabel(),
            )
            // The prefix supplies the leading slash, and the separator joins the ten segments in
            // order.
            path = resolvedPath.joinToString(separator = "/", prefix = "/")
        }
        return builder
    }
}
