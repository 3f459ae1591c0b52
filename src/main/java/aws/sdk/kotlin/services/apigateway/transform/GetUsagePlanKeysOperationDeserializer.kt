package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetUsagePlanKeysResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetUsagePlanKeysOperationDeserializer : HttpDeserialize<GetUsagePlanKeysResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall) : GetUsagePlanKeysResponse {
        // A failed status never returns, because the throw helper returns Nothing, so the builder
        // below only ever sees success bodies.
        if (!call.response.status.isSuccess()) throwGetUsagePlanKeysError(context, call)

        val builder = GetUsagePlanKeysResponse.Builder()

        // With no body, nothing is parsed and the builder keeps its defaults.
        call.response.body.readAll()?.let { deserializeGetUsagePlanKeysOperationBody(builder, it) }

        builder.correctErrors()

        return builder.build()
    }
}
