package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteResourceOperationDeserializer : HttpDeserializer.NonStreaming<DeleteResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteResourceResponse {
        // A non-success status throws through the error helper, so building below happens only on
        // success.
        if (!call.response.status.isSuccess()) throwDeleteResourceError(context, call, payload)
        // The success body is ignored. No fields are taken from it.
        val builder = DeleteResourceResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
