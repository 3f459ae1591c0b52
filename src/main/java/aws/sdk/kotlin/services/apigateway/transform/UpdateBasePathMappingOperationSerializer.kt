/*
 * Turns an UpdateBasePathMappingRequest into a PATCH request. The domain name and base path become
 * encoded URL path segments. The body is the byte array from
 * serializeUpdateBasePathMappingOperationBody, and a JSON content type is added when none is
 * already set.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateBasePathMappingRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateBasePathMappingOperationSerializer : HttpSerialize<UpdateBasePathMappingRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateBasePathMappingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            val segments = mutableListOf<String>()
            segments.add("domainnames")
            // encodeLabel escapes each value so it stays one path segment; domain "d" with base
            // path "v1" gives "/domainnames/d/basepathmappings/v1".
            segments.add(input.domainName.toString().encodeLabel())
            segments.add("basepathmappings")
            segments.add(input.basePath.toString().encodeLabel())
            // The prefix supplies the leading slash, which joinToString would not add between
            // segments.
            path = segments.joinToString(prefix = "/", separator = "/")
        }
        val payload = serializeUpdateBasePathMappingOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type the builder already carries.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
