/*
 * Builds the HTTP request for the UpdateUsagePlan operation: a PATCH to the usage plan's path with
 * a JSON body produced by serializeUpdateUsagePlanOperationBody.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateUsagePlanRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateUsagePlanOperationSerializer : HttpSerialize<UpdateUsagePlanRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateUsagePlanRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // The id is label-encoded so reserved characters cannot split the path; an id of "abc"
            // gives the path "/usageplans/abc".
            val segments = listOf(
                "usageplans",
                "${input.usagePlanId}".encodeLabel(),
            )
            path = segments.joinToString(separator = "/", prefix = "/")
        }

        val body = serializeUpdateUsagePlanOperationBody(context, input)
        builder.body = ByteArrayContent(body)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the builder and adds the JSON type
            // only when none is present.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
