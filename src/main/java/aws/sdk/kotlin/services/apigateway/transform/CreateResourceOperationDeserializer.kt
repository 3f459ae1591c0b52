package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class CreateResourceOperationDeserializer : HttpDeserialize<CreateResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateResourceResponse {
        // Any non-success status is handed to the error path, which is expected to throw before a
        // response is built.
        if (!call.response.status.isSuccess()) throwCreateResourceError(context, call)

        val builder = CreateResourceResponse.Builder()
        // An empty body that yields null skips parsing and leaves the builder unchanged.
        call.response.body.readAll()?.let { deserializeCreateResourceOperationBody(builder, it) }
        // Fills gaps the body left before build() runs.
        builder.correctErrors()
        return builder.build()
    }
}
