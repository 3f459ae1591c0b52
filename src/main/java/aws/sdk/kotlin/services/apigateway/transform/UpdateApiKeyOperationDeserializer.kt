/*
 * Turns an UpdateApiKey HTTP response into an UpdateApiKeyResponse. Non-success statuses go to
 * throwUpdateApiKeyError; otherwise the body is read whole, parsed into a builder by
 * deserializeUpdateApiKeyOperationBody, then built.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateApiKeyOperationDeserializer : HttpDeserialize<UpdateApiKeyResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateApiKeyResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwUpdateApiKeyError(context, call)
        val builder = UpdateApiKeyResponse.Builder()
        // A null body skips parsing, so the response is built from an untouched builder.
        response.body.readAll()?.let { deserializeUpdateApiKeyOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
