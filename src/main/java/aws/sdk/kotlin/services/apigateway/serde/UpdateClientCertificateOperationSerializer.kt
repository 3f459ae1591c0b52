package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateClientCertificateRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateClientCertificateOperationSerializer : HttpSerializer.NonStreaming<UpdateClientCertificateRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateClientCertificateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // Each label fills a path segment, so a null one fails here before the path is built.
        requireNotNull(input.clientCertificateId) { "clientCertificateId is bound to the URI and must not be null" }
        // The path is /clientcertificates/{clientCertificateId}.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("clientcertificates"))
            add(PercentEncoding.SmithyLabel.encode(input.clientCertificateId))
        }
        builder.body = HttpBody.fromBytes(serializeUpdateClientCertificateOperationBody(context, input))
        // Content-Type is added only when there is a body, and setMissing keeps a value already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
