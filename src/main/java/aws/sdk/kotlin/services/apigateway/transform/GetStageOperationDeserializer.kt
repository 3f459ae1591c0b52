/*
 * Converts a completed GetStage HTTP call into a GetStageResponse by parsing the body into a
 * builder.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetStageResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetStageOperationDeserializer : HttpDeserialize<GetStageResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetStageResponse {
        // Error statuses are routed to throwGetStageError before the body is touched.
        if (!call.response.status.isSuccess()) {
            throwGetStageError(context, call)
        }

        val builder = GetStageResponse.Builder()
        val payload = call.response.body.readAll()
        // An absent body leaves the builder unparsed, but correctErrors still runs before build.
        if (payload != null) {
            deserializeGetStageOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
