package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteMethodOperationDeserializer : HttpDeserializer.NonStreaming<DeleteMethodResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteMethodResponse {
        // A non-success status throws here, because the helper returns Nothing. The builder below
        // only runs after a success.
        if (!call.response.status.isSuccess()) throwDeleteMethodError(context, call, payload)

        // The success body is not read.
        val builder = DeleteMethodResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
