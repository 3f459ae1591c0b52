/*
 * Writes DeploymentCanarySettings as a JSON object with the keys percentTraffic,
 * stageVariableOverrides and useStageCache. The field descriptors are rebuilt on every call. The
 * object descriptor built first must list each field that the struct block then writes, and the
 * two lists use the same descriptor instances.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeploymentCanarySettings
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeploymentCanarySettingsDocument(serializer: Serializer, input: DeploymentCanarySettings) {
    val PERCENTTRAFFIC_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("percentTraffic"))
    val STAGEVARIABLEOVERRIDES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("stageVariableOverrides"))
    val USESTAGECACHE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("useStageCache"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PERCENTTRAFFIC_DESCRIPTOR)
        field(STAGEVARIABLEOVERRIDES_DESCRIPTOR)
        field(USESTAGECACHE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Both scalar fields are handed over as they are, even when null.
        field(PERCENTTRAFFIC_DESCRIPTOR, input.percentTraffic)
        // A null map leaves the stageVariableOverrides key out entirely; an empty map still opens
        // a map field with no entries.
        input.stageVariableOverrides?.let {
            mapField(STAGEVARIABLEOVERRIDES_DESCRIPTOR) {
                // Each key and value pair becomes one entry, written in the map's iteration order.
                for ((key, value) in it) {
                    entry(key, value)
                }
            }
        }
        field(USESTAGECACHE_DESCRIPTOR, input.useStageCache)
    }
}
