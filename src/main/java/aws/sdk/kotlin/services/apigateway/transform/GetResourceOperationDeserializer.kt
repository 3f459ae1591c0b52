/*
 * Turns the HTTP response of the GetResource operation into a GetResourceResponse. A non-success
 * status goes to throwGetResourceError before any body is read; otherwise the whole body is read
 * as bytes and parsed into a builder, and correctErrors runs before build.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetResourceOperationDeserializer : HttpDeserialize<GetResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetResourceResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetResourceError(context, call)
        }
        val builder = GetResourceResponse.Builder()
        val payload: ByteArray? = response.body.readAll()
        // A null body skips parsing, so the builder stays as it was created.
        if (payload != null) {
            deserializeGetResourceOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
