/*
 * Builds the HTTP DELETE that removes one method response, addressed by API, resource, method and
 * status code. It has no body, and its path alternates fixed words with the four caller
 * identifiers.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponseRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteMethodResponseOperationSerializer : HttpSerializer.NonStreaming<DeleteMethodResponseRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteMethodResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        // requireNotNull throws IllegalArgumentException with this message for a null value,
        // stopping serialization before the path is built.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.resourceId) { "resourceId is bound to the URI and must not be null" }
        requireNotNull(input.httpMethod) { "httpMethod is bound to the URI and must not be null" }
        requireNotNull(input.statusCode) { "statusCode is bound to the URI and must not be null" }
        // For restApiId a1, resourceId r2, httpMethod POST and statusCode 404, the segments are
        // restapis, a1, resources, r2, methods, POST, responses, 404. Unlike the
        // integration-response path, no integration segment appears here.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("resources"))
            add(PercentEncoding.SmithyLabel.encode(input.resourceId))
            add(PercentEncoding.Path.encode("methods"))
            add(PercentEncoding.SmithyLabel.encode(input.httpMethod))
            add(PercentEncoding.Path.encode("responses"))
            add(PercentEncoding.SmithyLabel.encode(input.statusCode))
        }
        return builder
    }
}
