/*
 * Reads a JSON object into a Resource. Four string fields are decoded directly, and the
 * resourceMethods map has each value decoded by deserializeMethodDocument. The descriptors
 * registered in the object descriptor supply the indices that the field loop matches, and
 * unmatched fields are skipped. After the object ends, the builder is corrected and built.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.Method
import aws.sdk.kotlin.services.apigateway.model.Resource
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeResourceDocument(deserializer: Deserializer): Resource {
    val builder = Resource.Builder()
    val idDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val parentIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("parentId"))
    val pathDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("path"))
    val pathPartDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pathPart"))
    val resourceMethodsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("resourceMethods"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(idDescriptor)
        field(parentIdDescriptor)
        field(pathDescriptor)
        field(pathPartDescriptor)
        field(resourceMethodsDescriptor)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                idDescriptor.index -> builder.id = deserializeString()
                parentIdDescriptor.index -> builder.parentId = deserializeString()
                pathDescriptor.index -> builder.path = deserializeString()
                pathPartDescriptor.index -> builder.pathPart = deserializeString()
                // The map is collected in a fresh mutable map and assigned whole. For example,
                // {"GET": {...}, "POST": {...}} yields two entries keyed "GET" and "POST". The map
                // is read through the outer deserializer rather than the struct receiver.
                resourceMethodsDescriptor.index -> builder.resourceMethods = deserializer.deserializeMap(resourceMethodsDescriptor) {
                    val out0 = mutableMapOf<kotlin.String, Method>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // A key with no value is rejected with DeserializationException instead of
                        // being stored, so every entry in the resulting map holds a Method.
                        val value0 = if (nextHasValue()) {
                            deserializeMethodDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'resourceMethods'.")
                        }
                        // A repeated key overwrites the earlier entry, so the last occurrence
                        // wins.
                        out0[key0] = value0
                    }
                    return@deserializeMap out0
                }
                // A null index marks the end of the object's fields and exits the labeled loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
