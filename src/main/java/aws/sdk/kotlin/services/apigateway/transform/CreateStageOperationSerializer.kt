package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateStageRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateStageOperationSerializer : HttpSerialize<CreateStageRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateStageRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = listOf(
                "restapis",
                "${input.restApiId}".encodeLabel(),
                "stages"
            ).joinToString(separator = "/", prefix = "/")
        }
        body = ByteArrayContent(serializeCreateStageOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder and only fills in JSON when
        // none is set.
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", "application/json")
    }
}
