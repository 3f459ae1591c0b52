package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateBasePathMappingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateBasePathMappingOperationDeserializer : HttpDeserializer.NonStreaming<UpdateBasePathMappingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateBasePathMappingResponse {
        // throwUpdateBasePathMappingError returns Nothing, so the lines below run only for a
        // successful status.
        if (!call.response.status.isSuccess()) throwUpdateBasePathMappingError(context, call, payload)
        val builder = UpdateBasePathMappingResponse.Builder()
        // With no payload, all response fields stay unset.
        if (payload != null) deserializeUpdateBasePathMappingOperationBody(builder, payload)
        // This runs whether or not a body was parsed.
        builder.correctErrors()
        return builder.build()
    }

}
