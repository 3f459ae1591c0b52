package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateGatewayResponseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateGatewayResponseOperationDeserializer : HttpDeserializer.NonStreaming<UpdateGatewayResponseResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateGatewayResponseResponse {
        var builder = UpdateGatewayResponseResponse.Builder()
        // The error handler is reached only on a non-success status.
        if (!call.response.status.isSuccess()) throwUpdateGatewayResponseError(context, call, payload)
        // With no payload, the response is built from defaults alone.
        if (payload != null) {
            deserializeUpdateGatewayResponseOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
