/*
 * Turns a GetRestApisRequest into a GET request on /restapis. The paging fields become query
 * parameters only when they are set.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetRestApisRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetRestApisOperationSerializer : HttpSerialize<GetRestApisRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetRestApisRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            path = "/restapis"
            parameters {
                // A null limit or position adds no parameter at all. The limit is sent as its
                // decimal string, so 25 becomes limit=25.
                input.limit?.let {
                    append("limit", it.toString())
                }
                input.position?.let {
                    append("position", it)
                }
            }
        }
        return builder
    }
}
