/*
 * Reads one JSON object into an SdkConfigurationProperty by matching each member name against five
 * field descriptors and copying the value into a builder. The caller supplies a Deserializer
 * already positioned at the object, so this can run on its own or once per element of an enclosing
 * list.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.SdkConfigurationProperty
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSdkConfigurationPropertyDocument(deserializer: Deserializer): SdkConfigurationProperty {
    val builder = SdkConfigurationProperty.Builder()
    // Each descriptor pairs a wire name with its expected kind; registering them in OBJ_DESCRIPTOR
    // gives each one an index that findNextFieldIndex reports back.
    val DEFAULTVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("defaultValue"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val FRIENDLYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("friendlyName"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val REQUIRED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("required"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEFAULTVALUE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(FRIENDLYNAME_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(REQUIRED_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns null once the object has no more members, which ends the
            // loop; names matching none of the five descriptors fall to else and are skipped, so
            // unknown members do not stop the read.
            when (findNextFieldIndex()) {
                DEFAULTVALUE_DESCRIPTOR.index -> builder.defaultValue = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                FRIENDLYNAME_DESCRIPTOR.index -> builder.friendlyName = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                REQUIRED_DESCRIPTOR.index -> builder.required = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Called after the loop, so it acts on the builder with every member already read, and before
    // build produces the result.
    builder.correctErrors()
    return builder.build()
}
