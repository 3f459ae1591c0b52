/*
 * Builds the HTTP request for updating a domain name: a PATCH to domainnames/{domainName}, an
 * optional domainNameId query parameter, and a JSON body of patch operations. The serializer class
 * sets the method, path and query first. It then asks serializeUpdateDomainNameOperationBody for
 * the body bytes and labels the body as JSON when it is not empty.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDomainNameRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateDomainNameOperationSerializer : HttpSerializer.NonStreaming<UpdateDomainNameRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateDomainNameRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        
        builder.method = HttpMethod.PATCH
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("domainnames"))
            // domainName fills a path segment, so a null value throws IllegalArgumentException
            // before the body is built. The value is encoded as one label segment.
            add(PercentEncoding.SmithyLabel.encode(requireNotNull(input.domainName) { "domainName is bound to the URI and must not be null" }))
        }
        builder.url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            // A null domainNameId leaves the parameter out of the query string entirely.
            input.domainNameId?.let { x -> add("domainNameId", x) }
        }
        val payload = serializeUpdateDomainNameOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type the headers already carry instead of overwriting
            // it.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        
        return builder
    }

}

internal fun serializeUpdateDomainNameOperationBody(context: ExecutionContext, input: UpdateDomainNameRequest): ByteArray {
    val serializer = JsonSerializer()
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PATCHOPERATIONS_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // When patchOperations is null, the key is omitted and the body is {}. An empty list still
        // writes "patchOperations": []. Each element is written by
        // serializePatchOperationDocument.
        if (input.patchOperations != null) {
            listField(PATCHOPERATIONS_DESCRIPTOR) {
                for (el0 in input.patchOperations) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializePatchOperationDocument))
                }
            }
        }
    }.endStruct()
    return serializer.toByteArray()
}
