/*
 * Turns the HTTP response of a create-documentation-version call into a
 * CreateDocumentationVersionResponse, or throws a typed exception. deserialize sends any
 * non-success status to throwCreateDocumentationVersionError, which never returns, so only
 * successful responses reach the builder. deserializeCreateDocumentationVersionOperationBody then
 * reads the body field by field into that builder.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.CreateDocumentationVersionResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

class CreateDocumentationVersionOperationDeserializer : HttpDeserializer.NonStreaming<CreateDocumentationVersionResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateDocumentationVersionResponse {
        // Because the error function's return type is Nothing, no code below this line runs for a
        // failed status.
        if (!call.response.status.isSuccess()) throwCreateDocumentationVersionError(context, call, payload)

        val builder = CreateDocumentationVersionResponse.Builder()

        // With no payload, the builder keeps every field unset.
        if (payload != null) {
            deserializeCreateDocumentationVersionOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateDocumentationVersionError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copied call so that the per-error deserializers and the
    // metadata see the same body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // The error code picks one of six typed deserializers; any other code yields a generic
    // ApiGatewayException with the parsed message.
    val exception = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata is set on whichever exception was chosen, using the wrapped response and the parsed
    // error details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeCreateDocumentationVersionOperationBody(builder: CreateDocumentationVersionResponse.Builder, payload: ByteArray) {
        val deserializer = JsonDeserializer(payload)
        val CREATEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdDate"))
        val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
        val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("version"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(CREATEDDATE_DESCRIPTOR)
            field(DESCRIPTION_DESCRIPTOR)
            field(VERSION_DESCRIPTOR)
        }

        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // Each pass reads the next JSON key and matches it by descriptor index. Keys with no
            // descriptor are skipped, and a null index means the object has ended.
            loop@while (true) {
                when (findNextFieldIndex()) {
                    // createdDate arrives as seconds since the Unix epoch, so a value of 60
                    // becomes an instant one minute after it.
                    CREATEDDATE_DESCRIPTOR.index -> builder.createdDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                    DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                    VERSION_DESCRIPTOR.index -> builder.version = deserializeString()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
    }
