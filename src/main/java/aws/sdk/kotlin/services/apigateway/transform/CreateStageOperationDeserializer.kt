package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateStageResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateStageOperationDeserializer : HttpDeserialize<CreateStageResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateStageResponse {
        val response = call.response
        // A non-success status goes to throwCreateStageError before the body is read.
        if (!response.status.isSuccess()) throwCreateStageError(context, call)

        val builder = CreateStageResponse.Builder()
        // A null body leaves all fields unset, and the response is still built.
        response.body.readAll()?.let { payload -> deserializeCreateStageOperationBody(builder, payload) }
        builder.correctErrors()
        return builder.build()
    }
}
