/*
 * Turns the HTTP reply to an integration response update into an
 * UpdateIntegrationResponseResponse: non-success statuses go to
 * throwUpdateIntegrationResponseError, otherwise any body fills a builder.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateIntegrationResponseResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateIntegrationResponseOperationDeserializer : HttpDeserialize<UpdateIntegrationResponseResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateIntegrationResponseResponse {
        // The status is checked before the body is read.
        if (!call.response.status.isSuccess()) throwUpdateIntegrationResponseError(context, call)
        val builder = UpdateIntegrationResponseResponse.Builder()

        // An absent body skips parsing and leaves the builder as constructed.
        call.response.body.readAll()?.let {
            deserializeUpdateIntegrationResponseOperationBody(builder, it)
        }

        builder.correctErrors()
        return builder.build()
    }
}
