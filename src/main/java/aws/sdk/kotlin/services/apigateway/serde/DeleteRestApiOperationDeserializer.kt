package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteRestApiResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteRestApiOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRestApiResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRestApiResponse {
        // The error helper never returns, so only success statuses reach the builder.
        if (!call.response.status.isSuccess()) throwDeleteRestApiError(context, call, payload)
        // Nothing is read from the success body, so the response holds no fields from it.
        val builder = DeleteRestApiResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
