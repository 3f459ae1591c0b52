package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetUsagePlanResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetUsagePlanOperationDeserializer : HttpDeserialize<GetUsagePlanResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetUsagePlanResponse {
        val response = call.response
        // Any non-2xx status goes to the error path, which always throws, so a failed call never
        // reaches the builder.
        if (!response.status.isSuccess()) {
            throwGetUsagePlanError(context, call)
        }

        val builder = GetUsagePlanResponse.Builder()
        // With no body, deserialization is skipped and every field keeps its builder default.
        response.body.readAll()?.let { deserializeGetUsagePlanOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
