package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetGatewayResponseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetGatewayResponseOperationDeserializer : HttpDeserializer.NonStreaming<GetGatewayResponseResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetGatewayResponseResponse {
        // Any non-success status leaves through the error path, which always throws, so the code
        // below only sees successful responses.
        if (!call.response.status.isSuccess()) { throwGetGatewayResponseError(context, call, payload) }

        val builder = GetGatewayResponseResponse.Builder()
        // With no payload, no body fields are set, but correctErrors and build still run.
        if (payload != null) {
            deserializeGetGatewayResponseOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
