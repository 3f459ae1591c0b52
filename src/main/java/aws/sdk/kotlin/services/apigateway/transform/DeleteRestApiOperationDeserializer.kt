/*
 * Turns the HTTP reply to a delete-REST-API call into an empty response on success, and hands any
 * failing status to throwDeleteRestApiError before a response is built.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.DeleteRestApiResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteRestApiOperationDeserializer : HttpDeserialize<DeleteRestApiResponse> {

    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteRestApiResponse {
        if (!call.response.status.isSuccess()) {
            throwDeleteRestApiError(context, call)
        }

        val builder = DeleteRestApiResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}
