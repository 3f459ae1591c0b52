package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetSdkResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetSdkOperationDeserializer : HttpDeserialize<GetSdkResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetSdkResponse {
        val response = call.response
        // Any non-success status throws here, because throwGetSdkError never returns, so headers
        // are read only from successful responses.
        if (!response.status.isSuccess()) {
            throwGetSdkError(context, call)
        }

        val builder = GetSdkResponse.Builder()
        builder.contentDisposition = response.headers["Content-Disposition"]
        builder.contentType = response.headers["Content-Type"]
        // The whole SDK archive is buffered in memory as the response body.
        builder.body = response.body.readAll()
        builder.correctErrors()
        return builder.build()
    }
}
