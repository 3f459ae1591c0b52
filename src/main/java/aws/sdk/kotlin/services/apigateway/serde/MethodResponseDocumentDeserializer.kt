/*
 * Reads one method response object from a JSON deserializer into a MethodResponse;
 * deserializeMethodDocument calls it once for each value in a methodResponses map. Its three field
 * descriptors feed the same index dispatch used for Method, and the builder is finished with
 * correctErrors and then build.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.MethodResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Returns a MethodResponse with only the fields present in the input assigned; an unlisted key is
 * discarded by skipValue.
 */
internal fun deserializeMethodResponseDocument(deserializer: Deserializer): MethodResponse {
    val builder = MethodResponse.Builder()
    val RESPONSEMODELS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseModels"))
    val RESPONSEPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseParameters"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESPONSEMODELS_DESCRIPTOR)
        field(RESPONSEPARAMETERS_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                RESPONSEMODELS_DESCRIPTOR.index -> {
                    // An empty JSON object still yields an empty map on the builder, and a
                    // repeated key keeps only its last value.
                    val col0 = mutableMapOf<String, String>()
                    deserializer.deserializeMap(RESPONSEMODELS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            // A null model value throws DeserializationException and stops the
                            // whole response, and the enclosing Method read with it.
                            val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'responseModels'.")
                            col0[key0] = el0
                        }
                    }
                    builder.responseModels = col0
                }
                RESPONSEPARAMETERS_DESCRIPTOR.index -> {
                    val col1 = mutableMapOf<String, Boolean>()
                    deserializer.deserializeMap(RESPONSEPARAMETERS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            // Parameter values are booleans; a JSON null value is rejected instead
                            // of being read as false.
                            val el0 = if (nextHasValue()) deserializeBoolean() else throw DeserializationException("Invalid server response, missing required field from 'responseParameters'.")
                            col1[key0] = el0
                        }
                    }
                    builder.responseParameters = col1
                }
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = deserializeString()
                // Null from findNextFieldIndex means the object has no more fields, so the loop
                // exits here.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Applied after all fields are read and before build, so it sees the finished builder state.
    builder.correctErrors()

    return builder.build()
}
