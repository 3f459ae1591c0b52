package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetClientCertificateResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetClientCertificateOperationDeserializer : HttpDeserializer.NonStreaming<GetClientCertificateResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetClientCertificateResponse {
        val response = call.response
        // The throw function always throws, so the builder is reached only on a success status.
        if (!response.status.isSuccess()) {
            throwGetClientCertificateError(context, call, payload)
        }
        val builder = GetClientCertificateResponse.Builder()
        // A missing body leaves every field unset. correctErrors is still applied before build,
        // whichever branch ran.
        payload?.let {
            deserializeGetClientCertificateOperationBody(builder, it)
        }
        builder.correctErrors()
        return builder.build()
    }
}
