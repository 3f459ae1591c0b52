/*
 * Builds the HTTP request that updates a usage plan: a PATCH to the path usageplans/{usagePlanId}
 * with a JSON body. The serializer class sets the method and URL, then calls
 * serializeUpdateUsagePlanOperationBody and wraps the returned bytes as the request body. The body
 * is a single JSON object with an optional patchOperations array, and
 * serializePatchOperationDocument writes each element.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateUsagePlanRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

internal class UpdateUsagePlanOperationSerializer() : HttpSerializer.NonStreaming<UpdateUsagePlanRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateUsagePlanRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            // A null id throws IllegalArgumentException before any path segment is added. The
            // check also smart-casts the id to non-null for the label encoding below.
            require(input.usagePlanId != null) { "usagePlanId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("usageplans"))
                // The id is encoded with label rules, so it is sent as one escaped path segment.
                add(PercentEncoding.SmithyLabel.encode(input.usagePlanId))
            }
            
        }
        builder.body = HttpBody.fromBytes(serializeUpdateUsagePlanOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type that was already set on the builder.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeUpdateUsagePlanOperationBody(context: ExecutionContext, input: UpdateUsagePlanRequest): kotlin.ByteArray {
    val serializer = JsonSerializer()
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(PATCHOPERATIONS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When patchOperations is null the key is left out and the body is {}. An empty list is
        // written as "patchOperations":[].
        if (input.patchOperations != null) {
            listField(PATCHOPERATIONS_DESCRIPTOR) {
                for (el0 in input.patchOperations) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializePatchOperationDocument))
                }
            }
        }

    }
    return serializer.toByteArray()
}
