/*
 * Turns one JSON object into a ThrottleSettings by walking its keys. Each key is matched to a
 * field descriptor's index, and its value is read with the kind that descriptor declares: integer
 * for burstLimit, double for rateLimit. The caller hands in a deserializer that is already
 * positioned on the object, as the usage plan body reader does, and the reader moves past the
 * object as it goes.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ThrottleSettings
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one ThrottleSettings object. A key that is absent leaves its property unset, and an unknown
 * key is skipped.
 */
internal fun deserializeThrottleSettingsDocument(deserializer: Deserializer): ThrottleSettings {
    val builder = ThrottleSettings.Builder()
    val BURSTLIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("burstLimit"))
    val RATELIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("rateLimit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BURSTLIMIT_DESCRIPTOR)
        field(RATELIMIT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex yields null once the object has no more keys, which is the only
            // way out of the loop.
            when (findNextFieldIndex()) {
                BURSTLIMIT_DESCRIPTOR.index -> builder.burstLimit = deserializeInt()
                RATELIMIT_DESCRIPTOR.index -> builder.rateLimit = deserializeDouble()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
