/*
 * Reads one JSON object into an SdkType, including a list of configuration properties whose
 * elements are each decoded by deserializeSdkConfigurationPropertyDocument. Scalar members go
 * straight into the builder, while the list member opens a nested list read on the same
 * Deserializer, so element parsing consumes the same input in order. Unknown members are skipped,
 * and reading stops when no field index remains.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.SdkConfigurationProperty
import aws.sdk.kotlin.services.apigateway.model.SdkType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSdkTypeDocument(deserializer: Deserializer): SdkType {
    val builder = SdkType.Builder()
    val CONFIGURATIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("configurationProperties"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val FRIENDLYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("friendlyName"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATIONPROPERTIES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(FRIENDLYNAME_DESCRIPTOR)
        field(ID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The list read runs on the outer deserializer, and each element hands that same
                // deserializer to the property reader; an empty JSON array yields an empty list
                // rather than leaving the field unset.
                CONFIGURATIONPROPERTIES_DESCRIPTOR.index -> builder.configurationProperties = deserializer.deserializeList(CONFIGURATIONPROPERTIES_DESCRIPTOR) {
                    val col0 = mutableListOf<SdkConfigurationProperty>()
                    while (hasNextElement()) {
                        // A null array element is rejected: the whole SdkType read fails with
                        // DeserializationException instead of storing a gap in the list.
                        val el0 = if (nextHasValue()) {
                            deserializeSdkConfigurationPropertyDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'configurationProperties'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                FRIENDLYNAME_DESCRIPTOR.index -> builder.friendlyName = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                // The end of the object exits the loop; if configurationProperties appears twice,
                // the later list replaces the earlier one, since each occurrence assigns a fresh
                // collection.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
