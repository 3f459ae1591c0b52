/*
 * Builds the JSON request body for UpdateAccount, carrying only the request's patchOperations
 * list. A one-field object descriptor is built, each list element is written inside a single
 * struct via serializePatchOperationDocument, and the finished bytes are returned.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateAccountRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeUpdateAccountOperationBody(context: ExecutionContext, input: UpdateAccountRequest): ByteArray {
    val serializer = JsonSerializer()
    val patchOperationsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(patchOperationsDescriptor)
    }
    with (serializer.beginStruct(objDescriptor)) {
        // A null list skips the field entirely, leaving an empty JSON object as the body.
        input.patchOperations?.also { it0 ->
            listField(patchOperationsDescriptor) {
                for (el0 in it0) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializePatchOperationDocument))
                }
            }
        }
        // The struct must be closed before toByteArray so the returned bytes hold complete JSON.
        endStruct()
    }
    return serializer.toByteArray()
}
