/*
 * Reads a JSON object into a RequestValidator. Four field descriptors, keyed by JSON name, are
 * registered in an object descriptor. deserializeStruct then walks the incoming fields, matches
 * each by its descriptor index and stores the decoded value on a builder. Unrecognized fields are
 * skipped, and the builder is finished only after the whole object has been read.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.RequestValidator
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRequestValidatorDocument(deserializer: Deserializer): RequestValidator {
    val builder = RequestValidator.Builder()
    val idDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val nameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val validateRequestBodyDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("validateRequestBody"))
    val validateRequestParametersDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("validateRequestParameters"))
    // The order of registration gives each descriptor its index, and the when branches below
    // compare against those indices.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(idDescriptor)
        field(nameDescriptor)
        field(validateRequestBodyDescriptor)
        field(validateRequestParametersDescriptor)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex returns null once the object has no more fields. Any other index
            // not listed, such as an unknown key, has its value consumed by skipValue so reading
            // can continue.
            when (findNextFieldIndex()) {
                idDescriptor.index -> builder.id = deserializeString()
                nameDescriptor.index -> builder.name = deserializeString()
                validateRequestBodyDescriptor.index -> builder.validateRequestBody = deserializeBoolean()
                validateRequestParametersDescriptor.index -> builder.validateRequestParameters = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // This runs after the loop, so it sees every field that was read before build produces the
    // result.
    builder.correctErrors()
    return builder.build()
}
