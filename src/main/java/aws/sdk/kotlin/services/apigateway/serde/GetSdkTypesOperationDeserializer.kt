package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetSdkTypesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializer for GetSdkTypes operation
 *
 * OperationDeserializer transforms an [HttpResponse] into the associated operation output type.
 */
public class GetSdkTypesOperationDeserializer : HttpDeserializer.NonStreaming<GetSdkTypesResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetSdkTypesResponse {
        val response = call.response
        // A non-success status is handed to throwGetSdkTypesError before any body parsing.
        if (!response.status.isSuccess()) throwGetSdkTypesError(context, call, payload)
        val builder = GetSdkTypesResponse.Builder()
        // With no payload, every field stays unset.
        if (payload != null) deserializeGetSdkTypesOperationBody(builder, payload)
        // This runs whether or not a body was read.
        builder.correctErrors()
        return builder.build()
    }
}
