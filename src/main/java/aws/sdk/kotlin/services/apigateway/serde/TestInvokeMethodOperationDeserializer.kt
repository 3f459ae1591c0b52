package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.TestInvokeMethodResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TestInvokeMethodOperationDeserializer : HttpDeserializer.NonStreaming<TestInvokeMethodResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TestInvokeMethodResponse {
        val response = call.response
        // Non-success statuses take the error path before any body is parsed as a success
        // response.
        if (!response.status.isSuccess()) throwTestInvokeMethodError(context, call, payload)

        val builder = TestInvokeMethodResponse.Builder()
        // A missing payload still yields a response, built from an empty builder.
        if (payload != null) {
            deserializeTestInvokeMethodOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
