/*
 * Turns an UpdateRequestValidator HTTP response into either a thrown ApiGatewayException or
 * populated fields on the response builder. On the error path, the body is read once and the call
 * is rebuilt around the buffered bytes. The restJson1 error code is then parsed from the headers
 * and payload and routed to a matching error deserializer. On the success path, the JSON body is
 * walked field by field into the builder.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.UpdateRequestValidatorResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwUpdateRequestValidatorError(context: ExecutionContext, call: HttpCall): Nothing {
    // readAll drains the body, so the response is rebuilt with the buffered payload and the error
    // deserializers below can read the body again from wrappedCall.
    val (wrappedCall, payload) = run {
        val payload = call.response.body.readAll()
        val wrappedResponse = call.response.withPayload(payload)
        val wrappedCall = call.copy(response = wrappedResponse)
        wrappedCall to payload
    }
    val details = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val baseException = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        baseException.setAseErrorMetadata(wrappedCall.response, null)
        throw baseException
    }

    // Codes are compared exactly; any unlisted code, including a missing one, falls back to a
    // generic ApiGatewayException carrying the parsed message.
    val baseException = when (details.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(details.message)
    }
    // Response metadata and the parsed error details are attached to whichever exception was
    // chosen, including typed ones, before it is thrown.
    baseException.setAseErrorMetadata(wrappedCall.response, details)
    throw baseException
}
internal fun deserializeUpdateRequestValidatorOperationBody(builder: UpdateRequestValidatorResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FieldDescriptorId = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val FieldDescriptorName = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val FieldDescriptorValidateRequestBody = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("validateRequestBody"))
    val FieldDescriptorValidateRequestParameters = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("validateRequestParameters"))
    // The when below dispatches on each descriptor's index, which this object descriptor assigns
    // as the fields are registered.
    val objDescriptor = SdkObjectDescriptor.build {
        field(FieldDescriptorId)
        field(FieldDescriptorName)
        field(FieldDescriptorValidateRequestBody)
        field(FieldDescriptorValidateRequestParameters)
    }
    deserializer.deserializeStruct(objDescriptor) {
        // The loop ends only when findNextFieldIndex returns null at the end of the object.
        // Unknown keys are skipped, so extra fields do not fail the parse. Absent keys leave the
        // matching builder property untouched.
        loop@while(true) {
            when(findNextFieldIndex()) {
                FieldDescriptorId.index -> builder.id = deserializeString()
                FieldDescriptorName.index -> builder.name = deserializeString()
                FieldDescriptorValidateRequestBody.index -> builder.validateRequestBody = deserializeBoolean()
                FieldDescriptorValidateRequestParameters.index -> builder.validateRequestParameters = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
