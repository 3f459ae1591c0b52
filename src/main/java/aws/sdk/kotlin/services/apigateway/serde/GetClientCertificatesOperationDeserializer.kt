package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetClientCertificatesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetClientCertificatesOperationDeserializer : HttpDeserializer.NonStreaming<GetClientCertificatesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetClientCertificatesResponse {
        // Non-2xx responses always throw from here, so the code below only handles success.
        if (!call.response.status.isSuccess()) {
            throwGetClientCertificatesError(context, call, payload)
        }
        val builder = GetClientCertificatesResponse.Builder()
        // An empty success body is valid and yields a response built only from defaults.
        if (payload != null) {
            deserializeGetClientCertificatesOperationBody(builder, payload)
        }
        // Fills required members the body left unset with default values so build() does not fail
        // on them.
        builder.correctErrors()
        return builder.build()
    }
}
