package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetApiKeysResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetApiKeysOperationDeserializer : HttpDeserialize<GetApiKeysResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetApiKeysResponse {
        // throwGetApiKeysError returns Nothing, so a non-success status never reaches the builder.
        if (!call.response.status.isSuccess()) throwGetApiKeysError(context, call)
        val builder = GetApiKeysResponse.Builder()

        val payload = call.response.body.readAll()
        // With no body, every response field stays unset.
        if (payload != null) {
            deserializeGetApiKeysOperationBody(builder, payload)

        }

        builder.correctErrors()
        return builder.build()
    }
}
