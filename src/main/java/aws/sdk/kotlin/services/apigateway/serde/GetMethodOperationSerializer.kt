/*
 * Builds the HTTP GET request that reads one method of a REST API resource, taking its path from
 * the three URI-bound fields of the request. The path comes out as
 * restapis/{restApiId}/resources/{resourceId}/methods/{httpMethod}. The fixed words go through the
 * path encoder and the request values through the label encoder. No body, header or query string
 * is set.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetMethodRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetMethodOperationSerializer: HttpSerializer.NonStreaming<GetMethodRequest> {
    override fun serialize(context: ExecutionContext, input: GetMethodRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        
        builder.method = HttpMethod.GET
        builder.url {
            // A null in any of these three throws IllegalArgumentException with the message shown,
            // before any path segment is added.
            requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
            requireNotNull(input.resourceId) { "resourceId is bound to the URI and must not be null" }
            requireNotNull(input.httpMethod) { "httpMethod is bound to the URI and must not be null" }
            
            // Segments appear in the URL in the order they are added, so the literal words and the
            // values must stay interleaved as written.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("resources"))
                add(PercentEncoding.SmithyLabel.encode(input.resourceId))
                add(PercentEncoding.Path.encode("methods"))
                add(PercentEncoding.SmithyLabel.encode(input.httpMethod))
            }
        }
        
       return builder 
    }
}
