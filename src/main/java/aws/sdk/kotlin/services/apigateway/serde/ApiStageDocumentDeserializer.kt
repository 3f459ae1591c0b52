/*
 * Turns one JSON object into an ApiStage by walking its keys with the runtime's struct iterator
 * and copying each recognized value into a builder, which is built only after the object has been
 * fully read. The throttle value is itself a JSON object: its keys are kept as strings and each of
 * its values is handed to deserializeThrottleSettingsDocument, which must consume exactly one
 * nested object per entry so the map loop stays aligned.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiStage
import aws.sdk.kotlin.services.apigateway.model.ThrottleSettings
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one ApiStage object of a usage plan, with its per-method throttle settings. A key that is
 * absent leaves its property unset, and an unknown key is skipped.
 */
internal fun deserializeApiStageDocument(deserializer: Deserializer): ApiStage {
    val builder = ApiStage.Builder()
    val APIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("apiId"))
    val STAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stage"))
    val THROTTLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("throttle"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APIID_DESCRIPTOR)
        field(STAGE_DESCRIPTOR)
        field(THROTTLE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                APIID_DESCRIPTOR.index -> builder.apiId = deserializeString()
                STAGE_DESCRIPTOR.index -> builder.stage = deserializeString()
                // An empty throttle object gives an empty map rather than null, and if a key
                // appears twice inside it the later entry replaces the earlier one.
                THROTTLE_DESCRIPTOR.index -> builder.throttle = deserializer.deserializeMap(THROTTLE_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, ThrottleSettings>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A JSON null as a throttle value aborts the whole ApiStage read with
                        // DeserializationException instead of being stored as null.
                        val v0 = if (nextHasValue()) deserializeThrottleSettingsDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'throttle'.")
                        map0[k0] = v0
                    }
                    map0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
