/*
 * Builds the HTTP DELETE that removes one method from a resource: no body, and a path of three
 * fixed words and three caller identifiers in a fixed order.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteMethodRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class DeleteMethodOperationSerializer : HttpSerializer.NonStreaming<DeleteMethodRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteMethodRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.DELETE
        // All three identifiers must be non-null; requireNotNull throws IllegalArgumentException
        // with the message before the path is touched.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.resourceId) { "resourceId is bound to the URI and must not be null" }
        requireNotNull(input.httpMethod) { "httpMethod is bound to the URI and must not be null" }
        // With restApiId a1, resourceId r2 and httpMethod GET, the segments are restapis, a1,
        // resources, r2, methods, GET. The httpMethod value is only a path label here, while this
        // request's own verb stays DELETE.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("resources"))
            add(PercentEncoding.SmithyLabel.encode(input.resourceId))
            add(PercentEncoding.Path.encode("methods"))
            add(PercentEncoding.SmithyLabel.encode(input.httpMethod))
        }
        return builder
    }
}
