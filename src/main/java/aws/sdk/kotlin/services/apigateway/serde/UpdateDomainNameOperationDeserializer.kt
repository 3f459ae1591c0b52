package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDomainNameResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateDomainNameOperationDeserializer : HttpDeserializer.NonStreaming<UpdateDomainNameResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateDomainNameResponse {
        var builder = UpdateDomainNameResponse.Builder()
        // A non-success status is sent to the error handler before the body is read. A null
        // payload skips parsing and leaves the builder's defaults.
        if (!call.response.status.isSuccess()) throwUpdateDomainNameError(context, call, payload)
        if (payload != null) {
            deserializeUpdateDomainNameOperationBody(builder, payload)
        }
        // This runs after parsing, so it only sees members the payload did not set.
        builder.correctErrors()
        return builder.build()
    }
}
