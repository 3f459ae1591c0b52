package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetMethodResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetMethodOperationDeserializer : HttpDeserializer.NonStreaming<GetMethodResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMethodResponse {
        // A non-success status always throws here, so the body is parsed only for successful
        // responses.
        if (!call.response.status.isSuccess()) {
            throwGetMethodError(context, call, payload)
        }
        val builder = GetMethodResponse.Builder()
        // A null payload yields a response with every body field unset.
        if (payload != null) {
            deserializeGetMethodOperationBody(builder, payload)
        }
        // Fills in missing required members before build() so that build does not fail.
        builder.correctErrors()
        return builder.build()

    }
}
