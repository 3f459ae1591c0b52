/*
 * Turns one JSON object into a MutualTlsAuthentication by walking its keys once and filling a
 * builder. truststoreUri and truststoreVersion are read as strings, and truststoreWarnings is
 * rebuilt as a list. Keys not described here are skipped, absent keys leave their property unset,
 * and the builder is finalized after the object is fully consumed.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.MutualTlsAuthentication
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one MutualTlsAuthentication object of a custom domain name.
 */
internal fun deserializeMutualTlsAuthenticationDocument(deserializer: Deserializer): MutualTlsAuthentication {
    val builder = MutualTlsAuthentication.Builder()
    val TRUSTSTOREURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("truststoreUri"))
    val TRUSTSTOREVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("truststoreVersion"))
    val TRUSTSTOREWARNINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("truststoreWarnings"))
    // The when branches match the index each descriptor is given here, so a new key needs both a
    // field call here and a branch below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TRUSTSTOREURI_DESCRIPTOR)
        field(TRUSTSTOREVERSION_DESCRIPTOR)
        field(TRUSTSTOREWARNINGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                TRUSTSTOREURI_DESCRIPTOR.index -> builder.truststoreUri = deserializeString()
                TRUSTSTOREVERSION_DESCRIPTOR.index -> builder.truststoreVersion = deserializeString()
                // An empty array gives an empty list. A null element, as in ["w", null], throws
                // DeserializationException and ends the whole read.
                TRUSTSTOREWARNINGS_DESCRIPTOR.index -> builder.truststoreWarnings = deserializer.deserializeList(TRUSTSTOREWARNINGS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'truststoreWarnings'.")
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs on the finished builder just before build.
    builder.correctErrors()
    return builder.build()
}
