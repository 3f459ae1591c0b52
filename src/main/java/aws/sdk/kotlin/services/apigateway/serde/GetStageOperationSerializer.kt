/*
 * Builds the HTTP request that fetches a single stage. It is a GET whose path combines two fixed
 * segments with the two required input ids, and it has no query or body.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetStageRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class GetStageOperationSerializer : HttpSerializer.NonStreaming<GetStageRequest> {
    override fun serialize(context: ExecutionContext, input: GetStageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        // Both ids end up in the path, so a null one fails here with IllegalArgumentException
        // before any segment is added.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.stageName) { "stageName is bound to the URI and must not be null" }
        // For restApiId "abc" and stageName "prod" the path becomes /restapis/abc/stages/prod; the
        // ids use label encoding and the literals use path encoding.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("stages"))
            add(PercentEncoding.SmithyLabel.encode(input.stageName))
        }
        return builder
    }
}
