/*
 * Builds the JSON request body for creating a request validator by declaring three field
 * descriptors, grouping them in an object descriptor and writing one JSON object from the input.
 * Each call creates a new serializer and new descriptors, and the encoded bytes are returned.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateRequestValidatorRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeCreateRequestValidatorOperationBody(context: ExecutionContext, input: CreateRequestValidatorRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JSON keys come from these JsonSerialName values, and the kinds set how each value is
    // encoded.
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val VALIDATEREQUESTBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("validateRequestBody"))
    val VALIDATEREQUESTPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("validateRequestParameters"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(VALIDATEREQUESTBODY_DESCRIPTOR)
        field(VALIDATEREQUESTPARAMETERS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null name leaves the key out of the object entirely.
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // Only an explicit false is left out of the body, while true and null both pass this
        // check. For example, validateRequestBody = false with name "v" gives just {"name":"v"}
        // plus any parameters flag.
        if (input.validateRequestBody != false) {
            field(VALIDATEREQUESTBODY_DESCRIPTOR, input.validateRequestBody)
        }
        if (input.validateRequestParameters != false) {
            field(VALIDATEREQUESTPARAMETERS_DESCRIPTOR, input.validateRequestParameters)
        }
    }
    // The bytes are produced only after serializeStruct has closed the object.
    return serializer.toByteArray()
}
