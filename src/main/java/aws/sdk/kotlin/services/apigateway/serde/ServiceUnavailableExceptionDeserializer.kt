package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ServiceUnavailableException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ServiceUnavailableExceptionDeserializer : HttpDeserializer.NonStreaming<ServiceUnavailableException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ServiceUnavailableException {
        val response = call.response

        val builder = ServiceUnavailableException.Builder()
        // Copied as raw header text, and set even when there is no body.
        builder.retryAfterSeconds = response.headers["Retry-After"]

        // A null payload skips body parsing, so message stays unset.
        payload?.let { deserializeServiceUnavailableExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
