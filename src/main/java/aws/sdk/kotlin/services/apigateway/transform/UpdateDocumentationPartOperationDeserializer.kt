/*
 * Turns a finished HTTP call into an UpdateDocumentationPartResponse, sending non-success statuses
 * to the error path and otherwise filling a builder from the body.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateDocumentationPartResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateDocumentationPartOperationDeserializer : HttpDeserialize<UpdateDocumentationPartResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateDocumentationPartResponse {
        val response = call.response
        // For a non-success status, whatever throwUpdateDocumentationPartError yields stands in
        // for a built response.
        return if (!response.status.isSuccess()) throwUpdateDocumentationPartError(context, call) else {
            val builder = UpdateDocumentationPartResponse.Builder()
            // The body is parsed only when readAll returns non-null content; otherwise the builder
            // is built unfilled.
            response.body.readAll()?.let { deserializeUpdateDocumentationPartOperationBody(builder, it) }
            builder.correctErrors()
            builder.build()
        }
    }
}
