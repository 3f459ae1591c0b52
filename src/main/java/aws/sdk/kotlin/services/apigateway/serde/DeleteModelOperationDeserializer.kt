package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteModelResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteModelOperationDeserializer : HttpDeserializer.NonStreaming<DeleteModelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteModelResponse {
        // A non-success status throws through throwDeleteModelError, which returns Nothing. A
        // success builds a response without reading the body.
        if (!call.response.status.isSuccess()) throwDeleteModelError(context, call, payload)

        val builder = DeleteModelResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
