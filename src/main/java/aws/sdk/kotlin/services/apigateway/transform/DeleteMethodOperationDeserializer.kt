package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteMethodOperationDeserializer : HttpDeserialize<DeleteMethodResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteMethodResponse {
        // Any non-success status throws here, because throwDeleteMethodError returns Nothing; the
        // builder below only runs on success.
        if (!call.response.status.isSuccess()) throwDeleteMethodError(context, call)
        val builder = DeleteMethodResponse.Builder()
        
        builder.correctErrors()
        return builder.build()
    }
}
