package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetAuthorizersResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetAuthorizersOperationDeserializer : HttpDeserializer.NonStreaming<GetAuthorizersResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetAuthorizersResponse {
        // Any non-success status throws here, so the builder below only ever sees successful
        // responses.
        if (!call.response.status.isSuccess()) {
            throwGetAuthorizersError(context, call, payload)
        }
        val builder = GetAuthorizersResponse.Builder()
        // A null payload yields a response with no body fields set.
        if (payload != null) {
            deserializeGetAuthorizersOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }

}
