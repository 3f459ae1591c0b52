/*
 * Builds the JSON request body for creating a usage plan. Six field descriptors map request
 * properties to JSON member names and are grouped into one object descriptor. Each non-null
 * request property is then written into a single JSON object, and the bytes are returned. Nested
 * stage, quota and throttle values are written by their own document serializers.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateUsagePlanRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

private fun serializeCreateUsagePlanOperationBody(context: ExecutionContext, input: CreateUsagePlanRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs a serial kind with a JSON member name, and the struct writer uses the
    // kind to decide how the value is emitted.
    val APISTAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("apiStages"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val QUOTA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("quota"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val THROTTLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("throttle"))
    // The object descriptor must list every descriptor that the struct block below writes with.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APISTAGES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(QUOTA_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(THROTTLE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list writes no "apiStages" member at all, while an empty list writes an empty
        // array.
        if (input.apiStages != null) {
            listField(APISTAGES_DESCRIPTOR) {
                for (el0 in input.apiStages) {
                    // Each stage is wrapped so that its array element is written by
                    // serializeApiStageDocument.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeApiStageDocument))
                }
            }
        }
        // Null scalars are skipped, so absent properties are left out rather than written as JSON
        // null.
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.quota?.let { field(QUOTA_DESCRIPTOR, it, ::serializeQuotaSettingsDocument) }
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                // Each map entry becomes one member of the "tags" object, in the map's iteration
                // order.
                input.tags.forEach { (key, value) -> entry(key, value) }
            }
        }
        input.throttle?.let { field(THROTTLE_DESCRIPTOR, it, ::serializeThrottleSettingsDocument) }
    }
    // The bytes are read only after serializeStruct has closed the object.
    return serializer.toByteArray()
}
