/*
 * Turns a request to remove one integration response into an HTTP DELETE with no body, whose path
 * is built from four caller identifiers placed between fixed words. The serializer sets only the
 * method and the path. Each identifier must be non-null. The order of the add calls is the order
 * of the path segments.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteIntegrationResponseRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteIntegrationResponseOperationSerializer : HttpSerializer.NonStreaming<DeleteIntegrationResponseRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteIntegrationResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        // requireNotNull throws IllegalArgumentException with this message when the value is null,
        // so a missing identifier fails before any path segment is written.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.resourceId) { "resourceId is bound to the URI and must not be null" }
        requireNotNull(input.httpMethod) { "httpMethod is bound to the URI and must not be null" }
        requireNotNull(input.statusCode) { "statusCode is bound to the URI and must not be null" }
        // For restApiId a1, resourceId r2, httpMethod GET and statusCode 200, the segments are
        // restapis, a1, resources, r2, methods, GET, integration, responses, 200. Fixed words use
        // Path encoding and caller values use SmithyLabel encoding.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("resources"))
            add(PercentEncoding.SmithyLabel.encode(input.resourceId))
            add(PercentEncoding.Path.encode("methods"))
            add(PercentEncoding.SmithyLabel.encode(input.httpMethod))
            add(PercentEncoding.Path.encode("integration"))
            add(PercentEncoding.Path.encode("responses"))
            add(PercentEncoding.SmithyLabel.encode(input.statusCode))
        }
        return builder
    }
}
