package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetSdkTypeResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializer for GetSdkType operation
 *
 * OperationDeserializer transforms an [HttpResponse] into the associated operation output type.
 */
public class GetSdkTypeOperationDeserializer : HttpDeserializer.NonStreaming<GetSdkTypeResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetSdkTypeResponse {
        val response = call.response
        // A non-success status is handed to throwGetSdkTypeError before any body parsing, and that
        // call never returns.
        if (!response.status.isSuccess()) throwGetSdkTypeError(context, call, payload)
        val builder = GetSdkTypeResponse.Builder()
        // With no payload, every field stays unset.
        if (payload != null) deserializeGetSdkTypeOperationBody(builder, payload)
        // This runs whether or not a body was read.
        builder.correctErrors()
        return builder.build()
    }
}
