/*
 * Builds the GET request that lists the request validators of one REST API: the required restApiId
 * goes into the path, giving /restapis/{restApiId}/requestvalidators, and the optional paging
 * values go into the query string.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetRequestValidatorsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetRequestValidatorsOperationSerializer : HttpSerializer.NonStreaming<GetRequestValidatorsRequest> {
    override fun serialize(context: ExecutionContext, input: GetRequestValidatorsRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.GET
        url {
            if (input.restApiId == null) throw kotlin.IllegalArgumentException("restApiId is bound to the URI and must not be null")
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("requestvalidators"))
            }
            // Only non-null values are added, and they are passed decoded and encoded with label
            // encoding, so limit 25 with no position gives just limit=25.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                if (input.limit != null) {
                    add("limit", input.limit.toString())
                }
                if (input.position != null) {
                    add("position", input.position)
                }
            }
        }
    }
}
