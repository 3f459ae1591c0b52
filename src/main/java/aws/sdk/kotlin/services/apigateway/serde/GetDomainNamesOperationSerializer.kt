/*
 * Builds the GET request that lists domain names: the fixed path "/domainnames", no body, and the
 * optional limit, position and resourceOwner in the query string.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetDomainNamesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetDomainNamesOperationSerializer : HttpSerializer.NonStreaming<GetDomainNamesRequest> {
    override fun serialize(context: ExecutionContext, input: GetDomainNamesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        val urlBuilder = builder.url
        urlBuilder.path.setEncoded("/domainnames")
        // Only fields that are set are added. limit is sent as its decimal string, so 10 becomes
        // "limit=10", and resourceOwner is sent as its enum's wire value.
        urlBuilder.parameters.decodedParameters(PercentEncoding.SmithyLabel){
            if (input.limit != null) {
                add("limit", input.limit.toString())
            }
            if (input.position != null) {
                add("position", input.position)
            }
            if (input.resourceOwner != null) {
                add("resourceOwner", input.resourceOwner.value)
            }
        }
        return builder
    }
}
