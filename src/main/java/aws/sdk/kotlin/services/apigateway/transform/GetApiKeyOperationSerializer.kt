/*
 * Builds the HTTP GET request for fetching a single API key, putting the key in the URL path and
 * the optional includeValue flag in the query string; it sets no body or headers.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetApiKeyRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetApiKeyOperationSerializer : HttpSerialize<GetApiKeyRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetApiKeyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // The key is encoded as a path label so that reserved characters stay inside one
            // segment; an apiKey of "abc" gives the path "/apikeys/abc".
            path = listOf("apikeys", input.apiKey.toString().encodeLabel()).joinToString(prefix = "/", separator = "/")
            parameters {
				// The query parameter is sent only when includeValue is set, so true produces
				// "?includeValue=true" and null produces no query string.
				if (input.includeValue != null) {
					append("includeValue", input.includeValue.toString())
				 }
            }
        }
        return builder
    }
}
