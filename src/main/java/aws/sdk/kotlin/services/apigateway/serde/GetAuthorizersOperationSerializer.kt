/*
 * Builds the HTTP GET request that lists the authorizers of one REST API. The restApiId becomes
 * the middle path segment of restapis/{restApiId}/authorizers, and limit and position become
 * optional query parameters. No body or headers are set here.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetAuthorizersRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetAuthorizersOperationSerializer : HttpSerializer.NonStreaming<GetAuthorizersRequest> {
    override fun serialize(context: ExecutionContext, input: GetAuthorizersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // Runs before any path segment is added, so a null restApiId throws
            // IllegalArgumentException instead of producing a path with a missing label.
            require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("authorizers"))
            }
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                // Each parameter is added only when it is non-null, so an input with neither
                // yields no query string. Limit is turned into text by the template, for example
                // 25 becomes "25".
                if (input.limit != null) add("limit", "${input.limit}")
                if (input.position != null) add("position", input.position)
            }
        }
        return builder
    }
}
