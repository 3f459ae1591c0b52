/*
 * Writes a ThrottleSettings as a JSON object whose key names and value kinds come from two field
 * descriptors built on each call. serializeStruct opens the object before the field writes in its
 * block and closes it after them.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ThrottleSettings
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes one ThrottleSettings as a JSON object. Null properties are left out.
 */
internal fun serializeThrottleSettingsDocument(serializer: Serializer, input: ThrottleSettings) {
    val BURSTLIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("burstLimit"))
    val RATELIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("rateLimit"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BURSTLIMIT_DESCRIPTOR)
        field(RATELIMIT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Keys appear in the order of these calls, burstLimit first, and a repeated call is never
        // made, so each key is written at most once.
        input.burstLimit?.let { field(BURSTLIMIT_DESCRIPTOR, it) }
        input.rateLimit?.let { field(RATELIMIT_DESCRIPTOR, it) }
    }
}
