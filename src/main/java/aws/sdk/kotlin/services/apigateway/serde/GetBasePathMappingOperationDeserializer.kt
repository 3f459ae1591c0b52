package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetBasePathMappingOperationDeserializer : HttpDeserializer.NonStreaming<GetBasePathMappingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBasePathMappingResponse {
        // Any non-success status ends here, because the error function always throws.
        if (!call.response.status.isSuccess()) throwGetBasePathMappingError(context, call, payload)
        val builder = GetBasePathMappingResponse.Builder()
        // A null payload leaves every field unset.
        if (payload != null) {
            deserializeGetBasePathMappingOperationBody(builder, payload)
        }
        // correctErrors runs on every success path, including an empty body, before build.
        builder.correctErrors()
        return builder.build()
    }
}
