package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateMethodResponseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateMethodResponseOperationDeserializer : HttpDeserialize<UpdateMethodResponseResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateMethodResponseResponse {
        val response = call.response
        // A non-success status never returns here, because the error path has return type Nothing
        // and always throws.
        if (!response.status.isSuccess()) throwUpdateMethodResponseError(context, call)

        val builder = UpdateMethodResponseResponse.Builder()
        // A null body skips parsing and leaves every response field unset.
        response.body.readAll()?.let { deserializeUpdateMethodResponseOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
