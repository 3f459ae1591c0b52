/*
 * Builds the HTTP GET request for a single client certificate, with the certificate id as the
 * second path segment. No query, headers or body are set.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.GetClientCertificateRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetClientCertificateOperationSerializer : HttpSerialize<GetClientCertificateRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetClientCertificateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        builder.url {
            // The segments are joined with a leading slash, so id abc gives
            // /clientcertificates/abc; encodeLabel is applied to the id only, not to the fixed
            // segment.
            path = listOf(
                "clientcertificates",
                "${input.clientCertificateId}".encodeLabel(),
            ).joinToString("/", prefix = "/")
        }

        return builder
    }
}
