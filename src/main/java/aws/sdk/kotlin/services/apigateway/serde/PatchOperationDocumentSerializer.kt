/*
 * Writes a PatchOperation as a single JSON object on the serializer it is given, with keys in the
 * order from, op, path, value. Any enclosing array or request is left to the caller.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.PatchOperation
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes one PatchOperation as a JSON object. Null properties are left out, and op is written as
 * its wire value.
 */
internal fun serializePatchOperationDocument(serializer: Serializer, input: PatchOperation) {
    val FROM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("from"))
    val OP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("op"))
    val PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("path"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FROM_DESCRIPTOR)
        field(OP_DESCRIPTOR)
        field(PATH_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.from?.let { field(FROM_DESCRIPTOR, it) }
        // When from and value are null and op and path are set, the object holds only the op and
        // path keys.
        input.op?.let { field(OP_DESCRIPTOR, it.value) }
        input.path?.let { field(PATH_DESCRIPTOR, it) }
        input.value?.let { field(VALUE_DESCRIPTOR, it) }
    }
}
