@file:JvmName("UpdateDocumentationVersionOperationSerializerKt")

package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDocumentationVersionRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Builds the JSON body for the update call. When patchOperations is null the key is left out, but
 * the surrounding object is still written.
 */
internal fun serializeUpdateDocumentationVersionOperationBody(context: ExecutionContext, input: UpdateDocumentationVersionRequest): ByteArray {
    val serializer = JsonSerializer()
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PATCHOPERATIONS_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        if (input.patchOperations != null) {
            listField(PATCHOPERATIONS_DESCRIPTOR) {
                // Each element goes through serializePatchOperationDocument, and list order is
                // kept as given.
                for (el0 in input.patchOperations) {
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializePatchOperationDocument))
                }
            }
        }
    }.endStruct()
    return serializer.toByteArray()
}
