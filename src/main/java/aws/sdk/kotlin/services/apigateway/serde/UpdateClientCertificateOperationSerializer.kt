/*
 * Turns an UpdateClientCertificateRequest into a PATCH request. serialize sets the method, checks
 * the one URI label, builds the encoded path, and then asks the body function for the JSON bytes.
 * The body function writes only patchOperations, each element through
 * serializePatchOperationDocument, so the certificate id travels in the path and never in the
 * body.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateClientCertificateRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct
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
            // encodedSegments takes text that is already encoded, which is why both the literal
            // segment and the caller's id are encoded before add.
            add(PercentEncoding.SmithyLabel.encode(input.clientCertificateId))
        }
        // The body bytes are always produced. With patchOperations null, the serializer still
        // writes the empty object {}, so the body is not HttpBody.Empty and Content-Type is still
        // set.
        builder.body = HttpBody.fromBytes(serializeUpdateClientCertificateOperationBody(context, input))
        // Content-Type is added only when there is a body, and setMissing keeps a value already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeUpdateClientCertificateOperationBody(context: ExecutionContext, input: UpdateClientCertificateRequest): ByteArray {
    val serializer = JsonSerializer()

    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PATCHOPERATIONS_DESCRIPTOR)
        
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list writes no key at all, while an empty list writes "patchOperations":[].
        input.patchOperations?.let { it0 -> listField(PATCHOPERATIONS_DESCRIPTOR) {
            for (el0 in it0) {
                serializeSdkSerializable(el0.asSdkSerializable(::serializePatchOperationDocument))
            }
        } }
    }

    return serializer.toByteArray()
}
