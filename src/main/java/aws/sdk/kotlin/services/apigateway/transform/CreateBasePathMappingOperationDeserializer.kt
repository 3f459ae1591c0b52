/*
 * Turns the HTTP response of the create-base-path-mapping call into either a filled response
 * builder or a thrown exception. The body function walks a JSON object and copies the basePath,
 * restApiId and stage strings into the builder. The error function buffers the whole body once,
 * rebuilds the call around those bytes so that each per-error deserializer can read them again,
 * picks a deserializer from the parsed error code, attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.CreateBasePathMappingResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeCreateBasePathMappingOperationBody(builder: CreateBasePathMappingResponse.Builder, payload: ByteArray) {

    val deserializer = JsonDeserializer(payload)
    val BASEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,       JsonSerialName("basePath"))
    val RESTAPIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,       JsonSerialName("restApiId"))
    val STAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,       JsonSerialName("stage"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASEPATH_DESCRIPTOR)
        field(RESTAPIID_DESCRIPTOR)
        field(STAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // findNextFieldIndex gives the index of the descriptor whose JSON name matches the
            // next key, or null once the object ends; keys matching no descriptor fall to else and
            // are skipped, so extra fields in the response do no harm.
            when(findNextFieldIndex()) {
                BASEPATH_DESCRIPTOR.index -> builder.basePath = deserializeString()
                RESTAPIID_DESCRIPTOR.index -> builder.restApiId = deserializeString()
                STAGE_DESCRIPTOR.index -> builder.stage = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

suspend fun throwCreateBasePathMappingError(context: ExecutionContext, call: HttpCall) : Nothing {
    // load the entire payload
    val payload = call.response.body.readAll()
    // readAll consumes the body stream, so the response is rebuilt around the buffered bytes; the
    // per-error deserializers below receive wrappedCall and read from this copy.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the payload cannot be read as a restJson1 error, a generic exception carries the raw
    // response but no parsed details, so the code-based dispatch below is never reached.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val baseErr = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        baseErr.setAseErrorMetadata(wrappedResponse, null)
        throw baseErr
    }
    
    // The parsed code selects the modeled exception type; a code not listed here, or none, yields
    // a plain ApiGatewayException with only the parsed message.
    val e = when(errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall) 
    "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall) 
    "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall) 
    "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall) 
    "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall) 
    "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall) 

        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is attached after construction so every branch, modeled or generic, carries the
    // same response and error details.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}
