package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetStagesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetStagesOperationDeserializer : HttpDeserializer.NonStreaming<GetStagesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetStagesResponse {
        val response = call.response
        // throwGetStagesError returns Nothing, so a non-success status never reaches the builder.
        if (!response.status.isSuccess()) throwGetStagesError(context, call, payload)
        val builder = GetStagesResponse.Builder()

        // With no body, item stays unset instead of failing.
        if (payload != null) {
            deserializeGetStagesOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
