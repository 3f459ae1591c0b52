/*
 * Turns an UpdateBasePathMapping HTTP response into a response object, or throws. On a non-success
 * status, the throw function reads the body, parses it as a restJson1 error and picks an exception
 * deserializer by error code. It then attaches response metadata to the exception. On success, the
 * body's basePath, restApiId and stage strings fill a builder, and any other keys are skipped.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.UpdateBasePathMappingResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UpdateBasePathMappingOperationDeserializer : HttpDeserialize<UpdateBasePathMappingResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateBasePathMappingResponse {
        // The throw function returns Nothing, so nothing below runs for an error status.
        if (!call.response.status.isSuccess()) { throwUpdateBasePathMappingError(context, call) }

        val builder = UpdateBasePathMappingResponse.Builder()
        // When readAll returns null, no field is set before correctErrors and build.
        call.response.body.readAll()?.let { deserializeUpdateBasePathMappingOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The body is read once into payload. The response is wrapped with those bytes and the call is
 * copied, so each per-code exception deserializer gets a call whose response carries the payload.
 */
internal suspend fun throwUpdateBasePathMappingError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse)
        }
    }

    // Codes are matched exactly against six names. For example, "NotFoundException" goes to
    // NotFoundExceptionDeserializer, and any other code becomes a plain ApiGatewayException with
    // the parsed message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is set after the when, so the exception from every branch receives it.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Reads field indices until findNextFieldIndex returns null at the end of the object. Unknown keys
 * are passed to skipValue. For example, {"basePath":"v1","extra":1,"stage":"prod"} sets basePath
 * "v1" and stage "prod" and leaves restApiId unset.
 */
internal fun deserializeUpdateBasePathMappingOperationBody(builder: UpdateBasePathMappingResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val BASEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("basePath"))
    val RESTAPIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("restApiId"))
    val STAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stage"))
    // The descriptors registered here supply the index values that the when branches below compare
    // against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASEPATH_DESCRIPTOR)
        field(RESTAPIID_DESCRIPTOR)
        field(STAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                BASEPATH_DESCRIPTOR.index -> builder.basePath = deserializeString()
                RESTAPIID_DESCRIPTOR.index -> builder.restApiId = deserializeString()
                STAGE_DESCRIPTOR.index -> builder.stage = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
