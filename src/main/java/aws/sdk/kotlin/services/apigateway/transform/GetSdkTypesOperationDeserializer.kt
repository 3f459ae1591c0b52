/*
 * Converts a completed GetSdkTypes HTTP call into a GetSdkTypesResponse by filling a builder from
 * the response body.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetSdkTypesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetSdkTypesOperationDeserializer : HttpDeserialize<GetSdkTypesResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetSdkTypesResponse {
        // Non-success statuses go to throwGetSdkTypesError before the body is read.
        if (!call.response.status.isSuccess()) {
            throwGetSdkTypesError(context, call)
        }

        val builder = GetSdkTypesResponse.Builder()
        val payload = call.response.body.readAll()
        // A null body skips parsing, but correctErrors and build still run on the empty builder.
        if (payload != null) {
            deserializeGetSdkTypesOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
