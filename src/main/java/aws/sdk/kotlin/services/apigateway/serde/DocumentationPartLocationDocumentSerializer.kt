/*
 * Turns a DocumentationPartLocation into the JSON object sent in a request, with one key per
 * non-null property, emitted in the order of the calls inside serializeStruct.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DocumentationPartLocation
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes one DocumentationPartLocation as a JSON object. Null properties are left out, and type is
 * written as its wire value.
 */
internal fun serializeDocumentationPartLocationDocument(serializer: Serializer, input: DocumentationPartLocation) {
    val METHOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("method"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("path"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(METHOD_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PATH_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    // With only path set to "/pets" the output is {"path":"/pets"}, and with every property null
    // it is the empty object {}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.method?.let { field(METHOD_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.path?.let { field(PATH_DESCRIPTOR, it) }
        input.statusCode?.let { field(STATUSCODE_DESCRIPTOR, it) }
        // For enum types such as VpcLinkStatus, value is the upper-case wire string while toString
        // gives a display name, so using value here decides what the server receives.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
}
