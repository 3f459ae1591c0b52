package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteMethodResponseOperationDeserializer : HttpDeserializer.NonStreaming<DeleteMethodResponseResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteMethodResponseResponse {
        // A non-success status throws through throwDeleteMethodResponseError, which never returns.
        // The response below is only built after success.
        if (!call.response.status.isSuccess()) throwDeleteMethodResponseError(context, call, payload)

        // Nothing is read from the success body.
        val builder = DeleteMethodResponseResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
