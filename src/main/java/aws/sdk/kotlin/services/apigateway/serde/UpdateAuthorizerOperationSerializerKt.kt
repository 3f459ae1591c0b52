package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateAuthorizerRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Only patchOperations goes in the JSON body, because the IDs travel in the URL.
 */
internal fun serializeUpdateAuthorizerOperationBody(context: ExecutionContext, input: UpdateAuthorizerRequest): ByteArray {
    val serializer = JsonSerializer()
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { field(PATCHOPERATIONS_DESCRIPTOR) }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list leaves the field out of the object. An empty list is still written, as an
        // empty array.
        input.patchOperations?.let { listField(PATCHOPERATIONS_DESCRIPTOR) { for (el0 in it) {
                // Each element is written by serializePatchOperationDocument.
                serializeSdkSerializable(asSdkSerializable(el0, ::serializePatchOperationDocument))
            }
        } }
    }
    return serializer.toByteArray()
}
