/*
 * Turns one JSON object into an IntegrationResponse by walking its keys once and filling a
 * builder. Strings and the contentHandling enum go straight into the builder, while the two maps
 * are rebuilt entry by entry. It reads from a deserializer it is handed, so it consumes only this
 * object and leaves the rest of the stream to its caller.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ContentHandlingStrategy
import aws.sdk.kotlin.services.apigateway.model.IntegrationResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one IntegrationResponse object, such as each value of an Integration's
 * integrationResponses. A key that is absent leaves its property unset, and an unknown key is
 * skipped.
 */
internal fun deserializeIntegrationResponseDocument(deserializer: Deserializer): IntegrationResponse {
    // A key that appears twice keeps its last value, because each branch assigns the builder
    // property.
    val builder = IntegrationResponse.Builder()
    val CONTENTHANDLING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("contentHandling"))
    val RESPONSEPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseParameters"))
    val RESPONSETEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseTemplates"))
    val SELECTIONPATTERN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("selectionPattern"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
    // The when branches match the index each descriptor is given when it is registered here, so a
    // new key needs both a field call here and a branch below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENTHANDLING_DESCRIPTOR)
        field(RESPONSEPARAMETERS_DESCRIPTOR)
        field(RESPONSETEMPLATES_DESCRIPTOR)
        field(SELECTIONPATTERN_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CONTENTHANDLING_DESCRIPTOR.index -> builder.contentHandling = ContentHandlingStrategy.fromValue(deserializeString())
                // Each entry becomes a String-to-String pair in a new map. An empty object {}
                // yields an empty map, and a null value such as {"k": null} throws
                // DeserializationException.
                RESPONSEPARAMETERS_DESCRIPTOR.index -> builder.responseParameters = deserializer.deserializeMap(RESPONSEPARAMETERS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'responseParameters'.")
                        map0[k0] = v0
                    }
                    map0
                }
                // responseTemplates follows the same rules as responseParameters.
                RESPONSETEMPLATES_DESCRIPTOR.index -> builder.responseTemplates = deserializer.deserializeMap(RESPONSETEMPLATES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'responseTemplates'.")
                        map0[k0] = v0
                    }
                    map0
                }
                SELECTIONPATTERN_DESCRIPTOR.index -> builder.selectionPattern = deserializeString()
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = deserializeString()
                // findNextFieldIndex returns null once no keys remain, which is the normal exit
                // from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs on the complete builder, after the object is consumed and before build.
    builder.correctErrors()
    return builder.build()
}
