/*
 * Turns the HTTP response from creating a VPC link into a CreateVpcLinkResponse. Error statuses go
 * to throwCreateVpcLinkError. Otherwise the whole body is read and parsed into a builder, which is
 * then corrected and built.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateVpcLinkResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateVpcLinkOperationDeserializer : HttpDeserialize<CreateVpcLinkResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateVpcLinkResponse {
        // Error statuses are handed off before any of the body is read.
        if (!call.response.status.isSuccess()) {
            throwCreateVpcLinkError(context, call)
        }
        val builder = CreateVpcLinkResponse.Builder()
        val payload = call.response.body.readAll()
        // A null body skips parsing, so the builder's fields keep their defaults.
        if (payload != null) {
            deserializeCreateVpcLinkOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
