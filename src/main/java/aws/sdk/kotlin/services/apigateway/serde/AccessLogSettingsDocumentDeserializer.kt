package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.AccessLogSettings
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one AccessLogSettings object: where a stage's access logs go and their format. A key that
 * is absent leaves its property unset, and an unknown key is skipped.
 */
internal fun deserializeAccessLogSettingsDocument(deserializer: Deserializer): AccessLogSettings {
    val builder = AccessLogSettings.Builder()
    val DESTINATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("destinationArn"))
    val FORMAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("format"))
    // Both descriptors must be registered here, because their index values are what the loop
    // compares each incoming key against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONARN_DESCRIPTOR)
        field(FORMAT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DESTINATIONARN_DESCRIPTOR.index -> builder.destinationArn = deserializeString()
                FORMAT_DESCRIPTOR.index -> builder.format = deserializeString()
                // null marks the end of the object. A repeated key overwrites the value read
                // earlier.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs even when the object was empty and no property was set.
    builder.correctErrors()
    return builder.build()
}
