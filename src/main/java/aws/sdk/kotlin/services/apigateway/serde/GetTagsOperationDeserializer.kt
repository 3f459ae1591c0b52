package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetTagsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetTagsOperationDeserializer : HttpDeserializer.NonStreaming<GetTagsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetTagsResponse {
        val response = call.response
        // throwGetTagsError returns Nothing, so no response is built on a non-success status.
        if (!response.status.isSuccess()) throwGetTagsError(context, call, payload)
        val builder = GetTagsResponse.Builder()

        // With no body, tags stays unset instead of failing.
        if (payload != null) {
            deserializeGetTagsOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
