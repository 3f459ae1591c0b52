package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CreateDocumentationVersionResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateDocumentationVersionOperationDeserializer : HttpDeserializer.NonStreaming<CreateDocumentationVersionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateDocumentationVersionResponse {
        // The error path always throws, so a response is built only for success statuses.
        if (!call.response.status.isSuccess()) throwCreateDocumentationVersionError(context, call, payload)

        val builder = CreateDocumentationVersionResponse.Builder()

        // With no payload, every member stays unset.
        if (payload != null) {
            deserializeCreateDocumentationVersionOperationBody(builder, payload)
        }
        // Runs before build() so that build() works on the corrected builder state.
        builder.correctErrors()
        return builder.build()
    }
}
