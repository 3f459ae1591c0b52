/*
 * Reads a TlsConfig from a JSON object with one known key, insecureSkipVerification, read as a
 * boolean. The loop asks the reader for the next known field index until it reports none, and then
 * the builder is finished with correctErrors and build.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.TlsConfig
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one TlsConfig object of an integration. A key that is absent leaves its property unset, and
 * an unknown key is skipped.
 */
internal fun deserializeTlsConfigDocument(deserializer: Deserializer): TlsConfig {
    val builder = TlsConfig.Builder()
    val INSECURESKIPVERIFICATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("insecureSkipVerification"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INSECURESKIPVERIFICATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // If the key appears more than once, each later value overwrites the earlier one
                // in the builder.
                INSECURESKIPVERIFICATION_DESCRIPTOR.index -> builder.insecureSkipVerification = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
