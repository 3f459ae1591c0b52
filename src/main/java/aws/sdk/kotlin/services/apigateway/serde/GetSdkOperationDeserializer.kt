package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetSdkResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetSdkOperationDeserializer : HttpDeserializer.NonStreaming<GetSdkResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetSdkResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetSdkError(context, call, payload)
        }
        val builder = GetSdkResponse.Builder()
        // The two headers describe the SDK archive, whose bytes are stored unparsed.
        builder.contentDisposition = response.headers["Content-Disposition"]
        builder.contentType = response.headers["Content-Type"]
        builder.body = payload
        builder.correctErrors()
        return builder.build()
    }
}
