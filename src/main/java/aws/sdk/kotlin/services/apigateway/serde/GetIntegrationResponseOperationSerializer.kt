/*
 * Builds the HTTP request that reads one integration response: a GET with no body, whose path is
 * assembled from four required input fields. The fixed path words use path encoding, while the
 * caller-supplied values use label encoding.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetIntegrationResponseRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetIntegrationResponseOperationSerializer : HttpSerializer.NonStreaming<GetIntegrationResponseRequest> {
    override fun serialize(context: ExecutionContext, input: GetIntegrationResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        // Each requireNotNull throws IllegalArgumentException with its message before any segment
        // is added. It also smart-casts the field, so encode receives a non-null String.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.resourceId) { "resourceId is bound to the URI and must not be null" }
        requireNotNull(input.httpMethod) { "httpMethod is bound to the URI and must not be null" }
        requireNotNull(input.statusCode) { "statusCode is bound to the URI and must not be null" }
        // For restApiId "abc", resourceId "r1", httpMethod "GET" and statusCode "200", the
        // segments are restapis, abc, resources, r1, methods, GET, integration, responses, 200, in
        // that order.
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
