package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.PutMethodResponseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutMethodResponseOperationDeserializer : HttpDeserializer.NonStreaming<PutMethodResponseResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutMethodResponseResponse {
        val response = call.response
        // Error statuses go to the error handler before any body is read as a success response.
        if (!response.status.isSuccess()) {
            throwPutMethodResponseError(context, call, payload)
        }

        val builder = PutMethodResponseResponse.Builder()
        // A null payload leaves the builder empty instead of failing.
        if (payload != null) {
            deserializePutMethodResponseOperationBody(builder, payload)
        }

        // This runs whether or not a body was parsed.
        builder.correctErrors()
        return builder.build()
    }
}
