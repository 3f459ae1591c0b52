/*
 * Turns one JSON object describing a stage's canary into CanarySettings: a deployment id, a
 * traffic share read as a double, a map of stage-variable overrides and a cache flag. Values are
 * copied into a builder as their keys arrive, in any order, and the object is built after the loop
 * ends.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CanarySettings
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one CanarySettings object of a stage. A key that is absent leaves its property unset, and
 * an unknown key is skipped.
 */
internal fun deserializeCanarySettingsDocument(deserializer: Deserializer): CanarySettings {
    val builder = CanarySettings.Builder()
    val DEPLOYMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentId"))
    val PERCENTTRAFFIC_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("percentTraffic"))
    val STAGEVARIABLEOVERRIDES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("stageVariableOverrides"))
    val USESTAGECACHE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("useStageCache"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEPLOYMENTID_DESCRIPTOR)
        field(PERCENTTRAFFIC_DESCRIPTOR)
        field(STAGEVARIABLEOVERRIDES_DESCRIPTOR)
        field(USESTAGECACHE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEPLOYMENTID_DESCRIPTOR.index -> builder.deploymentId = deserializeString()
                // The number is stored exactly as read with no range check here, so 12.5 is stored
                // as 12.5, and 150 would be stored as 150.
                PERCENTTRAFFIC_DESCRIPTOR.index -> builder.percentTraffic = deserializeDouble()
                STAGEVARIABLEOVERRIDES_DESCRIPTOR.index -> builder.stageVariableOverrides = deserializer.deserializeMap(STAGEVARIABLEOVERRIDES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // Each override must be a string; a JSON null value throws
                        // DeserializationException and discards the whole CanarySettings, while a
                        // repeated key keeps its last value.
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'stageVariableOverrides'.")
                        map0[k0] = v0
                    }
                    map0
                }
                USESTAGECACHE_DESCRIPTOR.index -> builder.useStageCache = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs only after every key has been read, so it sees the final builder state.
    builder.correctErrors()
    return builder.build()
}
