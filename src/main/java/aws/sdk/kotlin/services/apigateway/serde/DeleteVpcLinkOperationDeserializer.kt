package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteVpcLinkResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteVpcLinkOperationDeserializer : HttpDeserializer.NonStreaming<DeleteVpcLinkResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteVpcLinkResponse {
        val response = call.response

        // Any non-success status goes to the error helper, which always throws. So the code below
        // runs only on success.
        if (!response.status.isSuccess()) {
            throwDeleteVpcLinkError(context, call, payload)
        }

        // The success body is never read, and the response is built without data from it.
        val builder = DeleteVpcLinkResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
