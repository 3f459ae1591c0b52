/*
 * Writes an ApiStage as a JSON object with the keys apiId, stage and throttle through the smithy
 * Serializer. Any property that is null is left out entirely rather than written as a JSON null.
 * The throttle map becomes a nested object whose values are each written by
 * serializeThrottleSettingsDocument.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiStage
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeApiStageDocument(serializer: Serializer, input: ApiStage) {
    val APIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("apiId"))
    val STAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stage"))
    val THROTTLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("throttle"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APIID_DESCRIPTOR)
        field(STAGE_DESCRIPTOR)
        field(THROTTLE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.apiId?.let { field(APIID_DESCRIPTOR, it) }
        input.stage?.let { field(STAGE_DESCRIPTOR, it) }
        input.throttle?.let { 
        mapField(THROTTLE_DESCRIPTOR) {
            for ((key, value) in it) {
                // Each map value is wrapped so that the throttle settings serializer writes it as
                // its own object under its key.
                entry(key, value.asSdkSerializable(::serializeThrottleSettingsDocument))
            }
        }

         }
    }
}
