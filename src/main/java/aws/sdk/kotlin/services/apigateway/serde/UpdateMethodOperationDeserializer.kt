package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateMethodResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateMethodOperationDeserializer : HttpDeserializer.NonStreaming<UpdateMethodResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateMethodResponse {
        val response = call.response

        // throwUpdateMethodError returns Nothing, so a non-2xx status never reaches the builder
        // below.
        if (!response.status.isSuccess()) {
            throwUpdateMethodError(context, call, payload)
        }

        val builder = UpdateMethodResponse.Builder()

        // A null payload leaves every field unset instead of failing.
        if (payload != null) {
            deserializeUpdateMethodOperationBody(builder, payload)
        }

        // Runs on every success path, including the empty-body case, before build.
        builder.correctErrors()

        return builder.build()
    }
}
