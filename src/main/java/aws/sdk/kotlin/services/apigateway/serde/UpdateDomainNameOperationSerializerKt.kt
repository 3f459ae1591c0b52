@file:JvmName("UpdateDomainNameOperationSerializerKt")

package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDomainNameRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * The same body shape as the other patch-style updates: one optional patchOperations list inside
 * an object.
 */
internal fun serializeUpdateDomainNameOperationBody(context: ExecutionContext, input: UpdateDomainNameRequest): ByteArray {
    val serializer = JsonSerializer()
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PATCHOPERATIONS_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Null omits the key, while an empty list still writes an empty array.
        if (input.patchOperations != null) {
            listField(PATCHOPERATIONS_DESCRIPTOR) {
                for (el0 in input.patchOperations) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializePatchOperationDocument))
                }
            }
        }
    }.endStruct()
    // Only valid after endStruct has closed the object.
    return serializer.toByteArray()
}
