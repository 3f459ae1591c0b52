/*
 * Builds the HTTP request for fetching one client certificate: a GET whose path is the fixed
 * segment clientcertificates followed by the encoded certificate id. The id is required, and it is
 * checked before any path segment is written.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetClientCertificateRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetClientCertificateOperationSerializer : HttpSerializer.NonStreaming<GetClientCertificateRequest> {
    override fun serialize(context: ExecutionContext, input: GetClientCertificateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        // Checking first means a null id fails with a clear message here, before the URL is partly
        // built.
        if (input.clientCertificateId == null) {
            throw IllegalArgumentException("clientCertificateId is bound to the URI and must not be null")
        }
        // Each segment is encoded before it is added, so the id cannot be taken as more than one
        // path segment.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("clientcertificates"))
            add(PercentEncoding.SmithyLabel.encode(input.clientCertificateId))
        }
        return builder
    }
}
