/*
 * Turns the HTTP response of the get-base-path-mappings call into a GetBasePathMappingsResponse,
 * sending non-success statuses to throwGetBasePathMappingsError and otherwise reading the full
 * body into the builder through deserializeGetBasePathMappingsOperationBody.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetBasePathMappingsOperationDeserializer : HttpDeserialize<GetBasePathMappingsResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetBasePathMappingsResponse {
        val response = call.response
        // A failure status is handed to throwGetBasePathMappingsError before any body is read.
        if (!response.status.isSuccess()) throwGetBasePathMappingsError(context, call)

        val builder = GetBasePathMappingsResponse.Builder()
        val payload = response.body.readAll()
        // With no body, parsing is skipped and the builder goes straight to correctErrors and
        // build.
        if (payload != null) {
            deserializeGetBasePathMappingsOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
