package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.PutMethodResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutMethodOperationDeserializer : HttpDeserializer.NonStreaming<PutMethodResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutMethodResponse {
        val response = call.response

        // Any non-success status takes the error path before the body is read as a
        // PutMethodResponse.
        if (!response.status.isSuccess()) {
            throwPutMethodError(context, call, payload)
        }

        val builder = PutMethodResponse.Builder()

        // A null payload leaves every field unset instead of failing.
        if (payload != null) {
            deserializePutMethodOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
