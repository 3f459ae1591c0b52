package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetBasePathMappingsOperationDeserializer : HttpDeserializer.NonStreaming<GetBasePathMappingsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBasePathMappingsResponse {
        val response = call.response
        // The error path returns Nothing, so a non-2xx status never reaches the builder.
        if (!response.status.isSuccess()) {
            throwGetBasePathMappingsError(context, call, payload)
        }
        val builder = GetBasePathMappingsResponse.Builder()
        // With no body, nothing is parsed, but correctErrors still runs on the empty builder.
        payload?.let {
            deserializeGetBasePathMappingsOperationBody(builder, it)
        }
        builder.correctErrors()
        return builder.build()
    }
}
