package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateBasePathMappingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateBasePathMappingOperationDeserializer : HttpDeserialize<UpdateBasePathMappingResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateBasePathMappingResponse {
        // Any non-success status goes to the error handler, so the body below is read only for
        // successful calls.
        if (!call.response.status.isSuccess()) { throwUpdateBasePathMappingError(context, call) }

        val builder = UpdateBasePathMappingResponse.Builder()
        // A missing body leaves the builder unchanged instead of failing.
        call.response.body.readAll()?.let { deserializeUpdateBasePathMappingOperationBody(builder, it) }
        // correctErrors runs before build so that the response can still be built when fields are
        // absent.
        builder.correctErrors()
        return builder.build()
    }
}
