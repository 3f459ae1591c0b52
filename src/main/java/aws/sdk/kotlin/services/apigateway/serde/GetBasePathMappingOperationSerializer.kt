/*
 * Turns a GetBasePathMappingRequest into a GET request for the path
 * domainnames/{domainName}/basepathmappings/{basePath}, with an optional domainNameId query
 * parameter. It only builds the request; sending it and reading the reply happen elsewhere.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class GetBasePathMappingOperationSerializer : HttpSerializer.NonStreaming<GetBasePathMappingRequest> {
    override fun serialize(context: ExecutionContext, input: GetBasePathMappingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // Both labels are checked before any segment is added, so a null domainName or
            // basePath fails with IllegalArgumentException and no partial path is built.
            requireNotNull(input.domainName) { "domainName is bound to the URI and must not be null" }
            requireNotNull(input.basePath) { "basePath is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("domainnames"))
                // User values use label encoding while the fixed words use path encoding; each add
                // call appends exactly one segment.
                add(PercentEncoding.SmithyLabel.encode(input.domainName))
                add(PercentEncoding.Path.encode("basepathmappings"))
                add(PercentEncoding.SmithyLabel.encode(input.basePath))
            }
            // A null domainNameId leaves the query string empty rather than adding an empty
            // parameter.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                 input.domainNameId?.let { add("domainNameId", it) }
            }
        }
        return builder
    }
}
