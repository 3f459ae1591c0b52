/*
 * Builds the HTTP request for creating a documentation version: a POST to
 * restapis/{restApiId}/documentation/versions with a JSON body. serialize checks restApiId and
 * places it in the path. It then sets the bytes from
 * serializeCreateDocumentationVersionOperationBody as the body and fills in a JSON content type
 * when none is set.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CreateDocumentationVersionRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class CreateDocumentationVersionOperationSerializer : HttpSerializer.NonStreaming<CreateDocumentationVersionRequest> {
    override fun serialize(context: ExecutionContext, input: CreateDocumentationVersionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // A null restApiId throws IllegalArgumentException here, before the path or body is built.
        require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            // For restApiId "abc123" the path becomes restapis/abc123/documentation/versions; the
            // id is encoded as a label, and the fixed words as plain path segments.
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("documentation"))
            add(PercentEncoding.Path.encode("versions"))
        }
        serializeCreateDocumentationVersionOperationBody(context, input).also { payload ->
            builder.body = HttpBody.fromBytes(payload)
        }
        // setMissing leaves any Content-Type already on the headers untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

/**
 * Writes the version's name, stage and description; restApiId travels in the URI. Null members
 * are left out.
 */
internal fun serializeCreateDocumentationVersionOperationBody(context: ExecutionContext, input: CreateDocumentationVersionRequest): ByteArray {
    // Descriptors are created on every call, and the names given here are the exact JSON keys that
    // get written.
    val serializer = JsonSerializer()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DOCUMENTATIONVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("documentationVersion"))
    val STAGENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stageName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(DOCUMENTATIONVERSION_DESCRIPTOR)
        field(STAGENAME_DESCRIPTOR)
    }
    // serializeStruct opens and closes the object around the block; with only documentationVersion
    // "v1" set, the body is {"documentationVersion":"v1"}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.documentationVersion?.let { field(DOCUMENTATIONVERSION_DESCRIPTOR, it) }
        input.stageName?.let { field(STAGENAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
