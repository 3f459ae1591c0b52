/*
 * Builds the GET request that lists domain name access associations: a fixed path, no body, and
 * the request's optional limit, position and resourceOwner put in the query string only when they
 * are set.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetDomainNameAccessAssociationsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetDomainNameAccessAssociationsOperationSerializer : HttpSerializer.NonStreaming<GetDomainNameAccessAssociationsRequest> {
    override fun serialize(context: ExecutionContext, input: GetDomainNameAccessAssociationsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        val urlBuilder = builder.url
        urlBuilder.path.setEncoded("/domainnameaccessassociations")
        // Values are passed decoded and encoded with the label encoding. An unset field adds no
        // key, so limit 25 and position "abc" give "?limit=25&position=abc", and an all-null input
        // sends the bare path.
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
