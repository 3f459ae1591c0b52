/*
 * Builds the PATCH request that updates a base path mapping under a domain name. serialize
 * requires domainName and basePath, puts them as labels in the path, and adds an optional
 * domainNameId query parameter. It then attaches the JSON body produced by
 * serializeUpdateBasePathMappingOperationBody.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateBasePathMappingRequest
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

class UpdateBasePathMappingOperationSerializer : HttpSerializer.NonStreaming<UpdateBasePathMappingRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateBasePathMappingRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // These checks fail with IllegalArgumentException before any URL or body work, because
        // both values form path segments.
        require(input.domainName != null) { "domainName is bound to the URI and must not be null" }
        require(input.basePath != null) { "basePath is bound to the URI and must not be null" }
        builder.url {
            // For domainName "d1" and basePath "v2" the path becomes
            // /domainnames/d1/basepathmappings/v2.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("domainnames"))
                add(PercentEncoding.SmithyLabel.encode(input.domainName))
                add(PercentEncoding.Path.encode("basepathmappings"))
                add(PercentEncoding.SmithyLabel.encode(input.basePath))
            }
            // domainNameId is appended only when non-null; with value "x" the example above gains
            // ?domainNameId=x, and when it is null this block adds no query parameter.
            parameters.decodedParameters(PercentEncoding.SmithyLabel) {
                input.domainNameId?.let { add("domainNameId", it) }
            }
        }
        val payload = serializeUpdateBasePathMappingOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // Any Content-Type already set on the builder is kept.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Only patchOperations go in the body; the identifiers travel in the URI.
 */
internal fun serializeUpdateBasePathMappingOperationBody(context: ExecutionContext, input: UpdateBasePathMappingRequest): ByteArray {
    // Descriptors are rebuilt on every call and are used only within this function.
    val serializer = JsonSerializer()
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PATCHOPERATIONS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null patchOperations omits the key entirely, whereas an empty list writes an empty
        // array; each element is encoded by serializePatchOperationDocument.
        input.patchOperations?.let {
            listField(PATCHOPERATIONS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializePatchOperationDocument))
                }
            }
        }
    }
    return serializer.toByteArray()
}
