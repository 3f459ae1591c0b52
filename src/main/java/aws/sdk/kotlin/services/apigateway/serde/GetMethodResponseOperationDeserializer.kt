package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetMethodResponseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMethodResponseOperationDeserializer : HttpDeserializer.NonStreaming<GetMethodResponseResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMethodResponseResponse {
        val response = call.response
        // A non-success status takes the error path before any body parsing.
        if (!response.status.isSuccess()) throwGetMethodResponseError(context, call, payload)
        val builder = GetMethodResponseResponse.Builder()

        // A null payload leaves every field unset, but the builder is still corrected and built.
        payload?.let {
            deserializeGetMethodResponseOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
