/*
 * Maps the reply to a delete-model call to a result: a non-success status is passed to
 * throwDeleteModelError, and a success status yields an empty response built without reading the
 * body.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.DeleteModelResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteModelOperationDeserializer : HttpDeserialize<DeleteModelResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteModelResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwDeleteModelError(context, call)

        val builder = DeleteModelResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
