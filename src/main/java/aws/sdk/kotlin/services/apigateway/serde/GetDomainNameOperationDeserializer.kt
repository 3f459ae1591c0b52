package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetDomainNameResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetDomainNameOperationDeserializer : HttpDeserializer.NonStreaming<GetDomainNameResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDomainNameResponse {
        val response = call.response
        // The error helper always throws, so the code below runs only for a success status.
        if (!response.status.isSuccess()) {
            throwGetDomainNameError(context, call, payload)
        }
        val builder = GetDomainNameResponse.Builder()
        // A null payload gives a response built from defaults only.
        if (payload != null) {
            deserializeGetDomainNameOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
