/*
 * Builds the GET request for a single domain name: the name becomes the second path segment and
 * the optional domainNameId a query parameter.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetDomainNameRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetDomainNameOperationSerializer : HttpSerializer.NonStreaming<GetDomainNameRequest> {
    override fun serialize(context: ExecutionContext, input: GetDomainNameRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        val urlBuilder = builder.url
        // domainName must be set; a null fails here with IllegalArgumentException before any URL
        // is built.
        require(input.domainName != null) { "domainName is bound to the URI and must not be null" }
        urlBuilder.path.encodedSegments {
            add(PercentEncoding.Path.encode("domainnames"))
            // The user's value goes through the label encoding, while the fixed segment before it
            // uses the path encoding.
            add(PercentEncoding.SmithyLabel.encode(input.domainName))
        }
        urlBuilder.parameters.decodedParameters(PercentEncoding.SmithyLabel){
            if (input.domainNameId != null) {
                add("domainNameId", input.domainNameId)
            }
        }
        return builder
    }
}
