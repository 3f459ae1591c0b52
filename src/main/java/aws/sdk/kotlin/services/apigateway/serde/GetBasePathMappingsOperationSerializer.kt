/*
 * Turns a GetBasePathMappingsRequest into a GET request for
 * domainnames/{domainName}/basepathmappings, with optional domainNameId, limit and position query
 * parameters. It only builds the request and does no I/O.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class GetBasePathMappingsOperationSerializer : HttpSerializer.NonStreaming<GetBasePathMappingsRequest> {
    override fun serialize(context: ExecutionContext, input: GetBasePathMappingsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // A null domainName throws IllegalArgumentException before any path segment is added;
            // unlike the single-mapping request, this path has no basePath label.
            requireNotNull(input.domainName) { "domainName is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("domainnames"))
                add(PercentEncoding.SmithyLabel.encode(input.domainName))
                add(PercentEncoding.Path.encode("basepathmappings"))
            }
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                 input.domainNameId?.let { add("domainNameId", it) }
                 // Each null parameter is left out entirely; limit is sent as its decimal text, so
                 // 25 becomes limit=25.
                 input.limit?.let { add("limit", it.toString()) }
                 input.position?.let { add("position", it) }
            }
        }
        return builder
    }
}
