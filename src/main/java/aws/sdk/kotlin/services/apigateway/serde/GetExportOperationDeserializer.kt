package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetExportResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetExportOperationDeserializer : HttpDeserializer.NonStreaming<GetExportResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetExportResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetExportError(context, call, payload)
        }
        val builder = GetExportResponse.Builder()
        // Header lookups yield null when a header is absent. These two headers are the only
        // description of the export.
        builder.contentDisposition = response.headers["Content-Disposition"]
        builder.contentType = response.headers["Content-Type"]
        // The bytes are stored unparsed, and a null payload leaves body null.
        builder.body = payload
        builder.correctErrors()
        return builder.build()
    }
}
