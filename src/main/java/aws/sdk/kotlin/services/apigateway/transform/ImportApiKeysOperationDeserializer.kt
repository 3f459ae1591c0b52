package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ImportApiKeysResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ImportApiKeysOperationDeserializer : HttpDeserialize<ImportApiKeysResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ImportApiKeysResponse {
        val response = call.response
        // Non-2xx responses go to throwImportApiKeysError, which returns Nothing, so only success
        // bodies reach the builder.
        if (!response.status.isSuccess()) {
            throwImportApiKeysError(context, call)
        }

        val builder = ImportApiKeysResponse.Builder()
        val payload = call.response.body.readAll()
        // With no body, ids and warnings stay unset; correctErrors still runs before build.
        if (payload != null) {
            deserializeImportApiKeysOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
