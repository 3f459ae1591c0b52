package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDeploymentRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Serializes only the patch operations into a JSON object body; the returned bytes hold nothing
 * else from the request.
 */
internal fun serializeUpdateDeploymentOperationBody(context: ExecutionContext, input: UpdateDeploymentRequest): ByteArray {
    val serializer = JsonSerializer()
    run {
        val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(PATCHOPERATIONS_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // A null list omits the "patchOperations" key entirely, while an empty list still
            // writes an empty array.
            if (input.patchOperations != null) {
                listField(PATCHOPERATIONS_DESCRIPTOR) {
                    for (el0 in input.patchOperations) {
                        // Each element is written through serializePatchOperationDocument, keeping
                        // list order.
                        serializeSdkSerializable(asSdkSerializable(el0, ::serializePatchOperationDocument))
                    }
                }
            }
        }
    }
    return serializer.toByteArray()
}
