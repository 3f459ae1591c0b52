/*
 * Builds the HTTP request for creating a documentation part: a POST to
 * restapis/{restApiId}/documentation/parts with a JSON body holding the location and properties
 * members. serialize sets the method and checks restApiId, then places it in the path. It then
 * takes the bytes from serializeCreateDocumentationPartOperationBody as the body and adds a JSON
 * content type.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CreateDocumentationPartRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class CreateDocumentationPartOperationSerializer : HttpSerializer.NonStreaming<CreateDocumentationPartRequest> {
    override fun serialize(context: ExecutionContext, input: CreateDocumentationPartRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // Fails with IllegalArgumentException before any path is built, since the path cannot be
        // formed without this value.
        require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            // The id is encoded as a label rather than as a fixed path word; for restApiId
            // "abc123" the path becomes restapis/abc123/documentation/parts.
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("documentation"))
            add(PercentEncoding.Path.encode("parts"))
        }
        serializeCreateDocumentationPartOperationBody(context, input).also { payload ->
            builder.body = HttpBody.fromBytes(payload)
        }
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present and only fills it in when it is
            // absent.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeCreateDocumentationPartOperationBody(context: ExecutionContext, input: CreateDocumentationPartRequest): ByteArray {
        val serializer = JsonSerializer()
        val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("location"))
        val PROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("properties"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(LOCATION_DESCRIPTOR)
            field(PROPERTIES_DESCRIPTOR)
        }

        serializer.beginStruct(OBJ_DESCRIPTOR).apply {
            // Null members are left out of the JSON object; location is written as a nested struct
            // through the function passed in.
            input.location?.let { field(LOCATION_DESCRIPTOR, it, ::serializeDocumentationPartLocationDocument) }
            input.properties?.let { field(PROPERTIES_DESCRIPTOR, it) }
        }.endStruct()

        return serializer.toByteArray()
    }
