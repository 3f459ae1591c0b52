/*
 * Builds the GET request for GetSdk. The REST API id, stage name and SDK type are placed in the
 * path as encoded labels, and entries from the optional parameters map become query parameters.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetSdkRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetSdkOperationSerializer : HttpSerialize<GetSdkRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetSdkRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            val pathSegments = listOf(
                "restapis",
                input.restApiId.toString().encodeLabel(),
                "stages",
                input.stageName.toString().encodeLabel(),
                "sdks",
                input.sdkType.toString().encodeLabel()
            )
            // For example, the values abc, prod and java give /restapis/abc/stages/prod/sdks/java.
            path = pathSegments.joinToString(prefix = "/", separator = "/")
            parameters {
                // Keys already present in the query are skipped, so a map entry never duplicates
                // an existing parameter; a null map adds nothing.
                input.parameters?.filterNot { contains(it.key) }?.forEach { (key, value) ->
                    append(key, value)
                }
            }
        }
        return builder
    }
}
