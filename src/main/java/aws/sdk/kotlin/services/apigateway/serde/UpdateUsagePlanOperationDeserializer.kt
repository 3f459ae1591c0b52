package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateUsagePlanResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateUsagePlanOperationDeserializer : HttpDeserializer.NonStreaming<UpdateUsagePlanResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateUsagePlanResponse {
        // throwUpdateUsagePlanError returns Nothing, so only a success status reaches the builder.
        if (!call.response.status.isSuccess()) throwUpdateUsagePlanError(context, call, payload)
        val builder = UpdateUsagePlanResponse.Builder()
        // With no body, every field stays unset.
        if (payload != null) deserializeUpdateUsagePlanOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}
