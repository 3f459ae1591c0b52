package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteRequestValidatorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteRequestValidatorOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRequestValidatorResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRequestValidatorResponse {
        // The error helper returns Nothing, so the lines below run only for a success status.
        if (!call.response.status.isSuccess()) throwDeleteRequestValidatorError(context, call, payload)
        // On success the payload is never read, and the response is built with no fields from the
        // body.
        val builder = DeleteRequestValidatorResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
