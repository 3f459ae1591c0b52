/*
 * Turns a GetRequestValidatorRequest into a bodiless GET whose path names one REST API and one of
 * its request validators; both ids must be set, since the path cannot be built without them.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetRequestValidatorRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetRequestValidatorOperationSerializer : HttpSerializer.NonStreaming<GetRequestValidatorRequest> {
    override fun serialize(context: ExecutionContext, input: GetRequestValidatorRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.GET
        url {
            if (input.restApiId == null) throw kotlin.IllegalArgumentException("restApiId is bound to the URI and must not be null")
            if (input.requestValidatorId == null) throw kotlin.IllegalArgumentException("requestValidatorId is bound to the URI and must not be null")
            // Literal segments use path encoding and the ids use label encoding, in this order, so
            // ids abc and v1 give /restapis/abc/requestvalidators/v1.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("requestvalidators"))
                add(PercentEncoding.SmithyLabel.encode(input.requestValidatorId))
            }
        }
    }
}
