package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetAuthorizerResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetAuthorizerOperationDeserializer : HttpDeserialize<GetAuthorizerResponse> {
    override suspend fun deserialize(
        context: ExecutionContext,
        call: HttpCall
    ): GetAuthorizerResponse {
        val response = call.response
        // Non-success statuses are handed to throwGetAuthorizerError before any body is read.
        if (!response.status.isSuccess()) {
            throwGetAuthorizerError(context, call)
        }
        val builder = GetAuthorizerResponse.Builder()
        // With no body, nothing is parsed into the builder, and a response is still built from it.
        response.body.readAll()?.let { deserializeGetAuthorizerOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
