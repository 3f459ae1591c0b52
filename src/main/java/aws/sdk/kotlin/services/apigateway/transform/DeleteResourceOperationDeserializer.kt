package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.DeleteResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteResourceOperationDeserializer : HttpDeserialize<DeleteResourceResponse> {

    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteResourceResponse {
        // A non-success status never reaches the builder, because throwDeleteResourceError returns
        // Nothing.
        if (!call.response.status.isSuccess()) {
            throwDeleteResourceError(context, call)
        }

        // No fields are read from the body, so the response is empty.
        val builder = DeleteResourceResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}
