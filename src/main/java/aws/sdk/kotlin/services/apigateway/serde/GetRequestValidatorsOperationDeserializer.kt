package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetRequestValidatorsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetRequestValidatorsOperationDeserializer : HttpDeserializer.NonStreaming<GetRequestValidatorsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetRequestValidatorsResponse {
        // A non-success status never returns normally, because throwGetRequestValidatorsError
        // returns Nothing. The body parsing below runs only for success responses.
        if (!call.response.status.isSuccess()) {
            throwGetRequestValidatorsError(context, call, payload)
        }

        val builder = GetRequestValidatorsResponse.Builder()
        // With a null payload no body fields are read. The builder still goes through
        // correctErrors and build.
        if (payload != null) {
            deserializeGetRequestValidatorsOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
