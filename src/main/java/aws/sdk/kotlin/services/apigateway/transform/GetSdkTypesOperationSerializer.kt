/*
 * Builds the GET request for GetSdkTypes against /sdktypes, putting the optional paging inputs
 * into the query string.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetSdkTypesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetSdkTypesOperationSerializer : HttpSerialize<GetSdkTypesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetSdkTypesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.GET
        builder.url {
            path = "/sdktypes"
            parameters {
                // Each parameter is appended only when its field is non-null; limit goes through
                // toString, so 25 becomes limit=25.
                input.limit?.let {
                    append("limit", it.toString())
                }
                input.position?.let {
                    append("position", it)
                }
            }
        }

        // No body is set, so all input travels in the URL.
        return builder
    }
}
