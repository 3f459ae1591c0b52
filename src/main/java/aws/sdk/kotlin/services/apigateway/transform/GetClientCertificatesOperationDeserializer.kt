/*
 * Turns a GetClientCertificates HTTP response into a response object. A non-success status is
 * handed to throwGetClientCertificatesError. Otherwise the whole body is read, its JSON fields are
 * written into a builder, and the builder is corrected and built.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetClientCertificatesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetClientCertificatesOperationDeserializer : HttpDeserialize<GetClientCertificatesResponse> {
    @Suppress("NAME_SHADOWING")
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetClientCertificatesResponse {
        val response = call.response
        // The body is read only after this status check, so a failed call never reaches the
        // success parser.
        if (!response.status.isSuccess()) throwGetClientCertificatesError(context, call)

        val builder = GetClientCertificatesResponse.Builder()
        val payload = response.body.readAll()
        // A null body leaves the builder without parsed fields instead of failing.
        if (payload != null) {
            deserializeGetClientCertificatesOperationBody(builder, payload)
        }
        // correctErrors runs after parsing and before build, so it sees every field the body
        // supplied.
        builder.correctErrors()
        return builder.build()
    }
}
