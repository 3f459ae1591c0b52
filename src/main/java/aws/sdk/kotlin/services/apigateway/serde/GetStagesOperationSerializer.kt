/*
 * Builds the HTTP request that lists the stages of one REST API. It is a GET on a path made from
 * the required restApiId, with an optional query filter.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetStagesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class GetStagesOperationSerializer : HttpSerializer.NonStreaming<GetStagesRequest> {
    override fun serialize(context: ExecutionContext, input: GetStagesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET

        // restApiId is part of the path, so null fails here with IllegalArgumentException.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("stages"))
        }
        // deploymentId is added only when set and is encoded with the label encoding. For
        // restApiId "abc" and deploymentId "d1" the request is
        // /restapis/abc/stages?deploymentId=d1; without deploymentId it is just
        // /restapis/abc/stages.
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            input.deploymentId?.let { add("deploymentId", it) }
        }

        return builder
    }
}
