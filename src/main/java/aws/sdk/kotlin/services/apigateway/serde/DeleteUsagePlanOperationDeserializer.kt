package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteUsagePlanResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteUsagePlanOperationDeserializer : HttpDeserializer.NonStreaming<DeleteUsagePlanResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteUsagePlanResponse {
        // throwDeleteUsagePlanError returns Nothing, so only a success status reaches the builder.
        if (!call.response.status.isSuccess()) throwDeleteUsagePlanError(context, call, payload)
        // Nothing is read from the success body.
        val builder = DeleteUsagePlanResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
