package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetResourceOperationDeserializer : HttpDeserializer.NonStreaming<GetResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetResourceResponse {
        // A non-success status always throws through throwGetResourceError, which returns Nothing.
        if (!call.response.status.isSuccess()) {
            throwGetResourceError(context, call, payload)
        }

        val builder = GetResourceResponse.Builder()
        // With a null payload the body is not parsed. The builder still goes through correctErrors
        // and build.
        if (payload != null) {
            deserializeGetResourceOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
