package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDomainNameRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateDomainNameOperationSerializer : HttpSerializer.NonStreaming<UpdateDomainNameRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateDomainNameRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        
        builder.method = HttpMethod.PATCH
        // The path is /domainnames/{domainName}. The label is encoded as one segment, so a slash
        // in the name cannot add segments.
        builder.url.path.encodedSegments {
            add(PercentEncoding.path.encode("domainnames"))
            // A null domainName throws IllegalArgumentException here, before any request is built
            // or sent.
            add(PercentEncoding.smithyLabel.encode(requireNotNull(input.domainName) { "domainName is bound to the URI and must not be null" }))
        }
        builder.url.parameters.decodedParameters(PercentEncoding.smithyLabel) {
            // The domainNameId query parameter is added only when it is set.
            input.domainNameId?.let { x -> add("domainNameId", x) }
        }
        val payload = serializeUpdateDomainNameOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already on the request, and an empty body gets none.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        
        return builder
    }

}
