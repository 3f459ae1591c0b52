package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateBasePathMappingRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateBasePathMappingOperationSerializer : HttpSerialize<CreateBasePathMappingRequest> {

    override suspend fun serialize(context: ExecutionContext, input: CreateBasePathMappingRequest) : HttpRequestBuilder {
        
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            val segments = mutableListOf<String>()
            segments += "domainnames"
        // The domain name is label-encoded so reserved characters stay inside one path segment.
        segments += input.domainName.toString().encodeLabel()
        segments += "basepathmappings"
            
            // For example, a domain of example.com gives
            // "/domainnames/example.com/basepathmappings".
            path = segments.joinToString(separator = "/", prefix = "/")
            
        }

        builder.body = ByteArrayContent(serializeCreateBasePathMappingOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the request.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
