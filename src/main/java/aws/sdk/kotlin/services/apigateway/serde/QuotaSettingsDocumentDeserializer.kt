/*
 * Turns one JSON object into QuotaSettings by walking its keys once. limit and offset are read as
 * Ints, and period is read as a string converted by QuotaPeriodType.fromValue. The builder is
 * finalized only after all of the object's keys are consumed.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.QuotaPeriodType
import aws.sdk.kotlin.services.apigateway.model.QuotaSettings
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one QuotaSettings object of a usage plan. A key that is absent leaves its property unset,
 * and an unknown key is skipped.
 */
internal fun deserializeQuotaSettingsDocument(deserializer: Deserializer): QuotaSettings {
    val builder = QuotaSettings.Builder()
    // limit and offset use deserializeInt, so a value such as 5000 is stored unchanged as the Int
    // 5000.
    val LIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("limit"))
    val OFFSET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("offset"))
    val PERIOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("period"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIMIT_DESCRIPTOR)
        field(OFFSET_DESCRIPTOR)
        field(PERIOD_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                LIMIT_DESCRIPTOR.index -> builder.limit = deserializeInt()
                OFFSET_DESCRIPTOR.index -> builder.offset = deserializeInt()
                PERIOD_DESCRIPTOR.index -> builder.period = QuotaPeriodType.fromValue(deserializeString())
                // null marks the end of the object and is the normal exit from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
