/*
 * Builds the PATCH request for updating a documentation version. Both URI labels are checked, five
 * path segments are added in order, and the JSON body holding only patchOperations is attached
 * with a default Content-Type. The body function opens the struct with beginStruct and must reach
 * endStruct after the list, so the JSON object is closed before toByteArray.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDocumentationVersionRequest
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

class UpdateDocumentationVersionOperationSerializer : HttpSerializer.NonStreaming<UpdateDocumentationVersionRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateDocumentationVersionRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // Each label fills a path segment, so a null one fails here before the path is built.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.documentationVersion) { "documentationVersion is bound to the URI and must not be null" }
        // The path is /restapis/{restApiId}/documentation/versions/{documentationVersion}.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            // With restApiId "api1" and documentationVersion "v1", the segments give
            // /restapis/api1/documentation/versions/v1.
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("documentation"))
            add(PercentEncoding.Path.encode("versions"))
            add(PercentEncoding.SmithyLabel.encode(input.documentationVersion))
        }
        builder.body = HttpBody.fromBytes(serializeUpdateDocumentationVersionOperationBody(context, input))
        // Content-Type is added only when there is a body, and setMissing keeps a value already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeUpdateDocumentationVersionOperationBody(context: ExecutionContext, input: UpdateDocumentationVersionRequest): ByteArray {
    val serializer = JsonSerializer()
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PATCHOPERATIONS_DESCRIPTOR)
    }
    // apply returns the struct serializer it ran on, so endStruct is called on that same object
    // after the fields are written; without it the object would not be closed in the bytes
    // returned below.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        if (input.patchOperations != null) {
            listField(PATCHOPERATIONS_DESCRIPTOR) {
                // input.patchOperations is read again here, and the null check above lets it be
                // used as a non-null list.
                for (el0 in input.patchOperations) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializePatchOperationDocument))
                }
            }
        }
    }.endStruct()
    return serializer.toByteArray()
}
