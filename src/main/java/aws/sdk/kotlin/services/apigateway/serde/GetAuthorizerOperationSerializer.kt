/*
 * Builds the HTTP GET request that fetches one authorizer. Both identifiers are required, and they
 * become path labels, giving a path of the form restapis/{restApiId}/authorizers/{authorizerId}.
 * No body, query or headers are set here.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetAuthorizerRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class GetAuthorizerOperationSerializer : HttpSerializer.NonStreaming<GetAuthorizerRequest> {
    override fun serialize(context: ExecutionContext, input: GetAuthorizerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        // Both ids are placed in the path, so a null id fails here with IllegalArgumentException
        // before any request is sent.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.authorizerId) { "authorizerId is bound to the URI and must not be null" }
        // Segments are added in already encoded form, so every value must be encoded here. The
        // fixed segments use Path encoding and the ids use SmithyLabel encoding.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("authorizers"))
            add(PercentEncoding.SmithyLabel.encode(input.authorizerId))
        }
        return builder
    }

}
