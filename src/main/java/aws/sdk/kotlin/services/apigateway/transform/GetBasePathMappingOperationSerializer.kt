/*
 * Builds the GET request for a single base path mapping, placing the domain name and base path
 * into the URL path with label encoding; no body or headers are set.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetBasePathMappingOperationSerializer : HttpSerialize<GetBasePathMappingRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetBasePathMappingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // For domainName my-domain and basePath v1 this gives
            // /domainnames/my-domain/basepathmappings/v1.
            path = "/domainnames/${input.domainName.toString().encodeLabel()}/basepathmappings/${input.basePath.toString().encodeLabel()}"
        }
        return builder
    }
}
