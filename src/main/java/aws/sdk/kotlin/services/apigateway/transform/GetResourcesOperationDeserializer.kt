package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetResourcesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetResourcesOperationDeserializer : HttpDeserialize<GetResourcesResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetResourcesResponse {
        val response = call.response

        // Non-2xx responses never reach body parsing; the error helper returns Nothing and always
        // throws.
        if(!response.status.isSuccess()) {
            throwGetResourcesError(context, call)
        }

        val builder = GetResourcesResponse.Builder()

        // A missing body skips field parsing, so the response is built with no parsed fields.
        response.body.readAll()?.let {
            builder.deserializeGetResourcesOperationBody(it)
        }

        builder.correctErrors()

        return builder.build()
    }
}
