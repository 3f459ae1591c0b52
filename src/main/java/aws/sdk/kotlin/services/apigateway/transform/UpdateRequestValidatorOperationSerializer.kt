/*
 * Builds the PATCH request for UpdateRequestValidator. The path is filled from the REST API and
 * validator identifiers. The JSON body is produced by
 * serializeUpdateRequestValidatorOperationBody. Content-Type defaults to application/json for a
 * non-empty body.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateRequestValidatorRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateRequestValidatorOperationSerializer : HttpSerialize<UpdateRequestValidatorRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateRequestValidatorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // Each identifier is passed through encodeLabel, so characters such as slashes cannot
            // split or alter the path segments.
            path = "/restapis/${input.restApiId?.encodeLabel()}/requestvalidators/${input.requestValidatorId?.encodeLabel()}"
        }
        val payload = serializeUpdateRequestValidatorOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already set on the builder in place and only
            // supplies the JSON default.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
