/*
 * Builds the PATCH request for UpdateMethod. The three identifiers become encoded path segments
 * laid out as restapis/{restApiId}/resources/{resourceId}/methods/{httpMethod}. The body is a JSON
 * object that serializeUpdateMethodOperationBody fills only from patchOperations. Content-Type is
 * set to application/json when the body is not empty, unless a value is already present.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateMethodRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.asSdkSerializable

class UpdateMethodOperationSerializer : HttpSerializer.NonStreaming<UpdateMethodRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateMethodRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH

        builder.url {
            // These checks throw IllegalArgumentException before any path is built.
            require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
            require(input.resourceId != null) { "resourceId is bound to the URI and must not be null" }
            require(input.httpMethod != null) { "httpMethod is bound to the URI and must not be null" }
            // Fixed words use Path encoding and identifiers use SmithyLabel encoding. For example,
            // restApiId "a1", resourceId "r2" and httpMethod "GET" give
            // /restapis/a1/resources/r2/methods/GET.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("resources"))
                add(PercentEncoding.SmithyLabel.encode(input.resourceId))
                add(PercentEncoding.Path.encode("methods"))
                add(PercentEncoding.SmithyLabel.encode(input.httpMethod))
            }
        }

        val payload = serializeUpdateMethodOperationBody(context, input)
        // The body is whatever the JSON serializer produced. When patchOperations is null, the
        // struct is still written, just without that field.
        builder.body = HttpBody.fromBytes(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder untouched.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Only patchOperations go in the body; the identifiers travel in the URI.
 */
internal fun serializeUpdateMethodOperationBody(context: ExecutionContext, input: UpdateMethodRequest): ByteArray {
    val serializer = JsonSerializer()
    // This is the only field described, so no identifier from the request can end up in the body.
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PATCHOPERATIONS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null patchOperations omits the key entirely, while an empty list writes an empty
        // array.
        input.patchOperations?.let {
            listField(PATCHOPERATIONS_DESCRIPTOR) {
                for (el0 in it) {
                    // Each patch operation is written in list order through
                    // serializePatchOperationDocument.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializePatchOperationDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
