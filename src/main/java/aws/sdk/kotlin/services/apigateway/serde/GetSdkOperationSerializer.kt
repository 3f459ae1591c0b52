/*
 * Builds the HTTP GET request that fetches an SDK. The three required input values become
 * separately escaped path labels between fixed segments, and the optional parameters map becomes
 * query parameters. The serializer keeps no state, and each serialize call starts from a fresh
 * request builder.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetSdkRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Serializer for GetSdk operation
 *
 * OperationSerializer transforms an instance of operation input into a corresponding [HttpRequestBuilder]
 */
public class GetSdkOperationSerializer : HttpSerializer.NonStreaming<GetSdkRequest> {
    override fun serialize(context: ExecutionContext, input: GetSdkRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.GET
        url {
            // A null label throws IllegalArgumentException before any path segment is added, so no
            // partial path is ever built.
            requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
            requireNotNull(input.stageName) { "stageName is bound to the URI and must not be null" }
            requireNotNull(input.sdkType) { "sdkType is bound to the URI and must not be null" }
            // Segments are appended in this order, giving
            // restapis/{restApiId}/stages/{stageName}/sdks/{sdkType}.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                // Label values use SmithyLabel encoding rather than Path encoding, so each value
                // is escaped as one segment.
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("stages"))
                add(PercentEncoding.SmithyLabel.encode(input.stageName))
                add(PercentEncoding.Path.encode("sdks"))
                add(PercentEncoding.SmithyLabel.encode(input.sdkType))
            }
            // Keys already present in the query builder are skipped rather than overwritten, and a
            // null map adds no parameters. Values are added decoded and encoded with SmithyLabel
            // encoding.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                input.parameters?.also { mapValue ->
                    mapValue.filterNot { containsKey(it.key) }.forEach { entry ->
                        add(entry.key, entry.value)
                    }
                }
            }
        }
    }
}
