/*
 * Turns the HTTP response of the API Gateway ImportApiKeys call into an ImportApiKeysResponse, or
 * into a thrown exception. The deserializer checks the status first. Any non-success status goes
 * to throwImportApiKeysError, which never returns, so body parsing runs only on success. A
 * successful JSON body is read whole and passed to deserializeImportApiKeysOperationBody, which
 * fills the builder's ids and warnings lists before build is called.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ImportApiKeysResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ImportApiKeysOperationDeserializer : HttpDeserialize<ImportApiKeysResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ImportApiKeysResponse {
        val response = call.response
        // throwImportApiKeysError returns Nothing, so for a non-success status control never
        // reaches the builder below.
        if (!response.status.isSuccess()) {
            throwImportApiKeysError(context, call)
        }

        val builder = ImportApiKeysResponse.Builder()
        val payload = call.response.body.readAll()
        // A null from readAll means there is no body to read, so the response is built with ids
        // and warnings left unset.
        if (payload != null) {
            deserializeImportApiKeysOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwImportApiKeysError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once here. withPayload puts those bytes back into a response, and the
    // copied call carries it, so each specific error deserializer can read the body again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the body cannot be parsed as a restJson1 error, a generic ApiGatewayException is thrown.
    // It has the parse failure as its cause and null error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // The parsed error code picks a dedicated deserializer. Any other code falls back to a generic
    // ApiGatewayException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Dedicated and generic exceptions alike get the same response and error details attached
    // before being thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeImportApiKeysOperationBody(builder: ImportApiKeysResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Only the ids and warnings keys are described, so any other JSON key gets no field index.
    val fldIds = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ids"))
    val fldWarnings = SdkFieldDescriptor(SerialKind.List, JsonSerialName("warnings"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(fldIds)
        field(fldWarnings)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex yields null once the object ends, which exits the loop. Keys without
        // a descriptor are skipped, so unknown fields do not stop parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The new list replaces any earlier value, so if the ids key appears twice, only
                // the last list is kept.
                fldIds.index -> builder.ids = deserializer.deserializeList(fldIds) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // Null entries are consumed and dropped rather than added, so ["a", null,
                        // "b"] yields ["a", "b"].
                        val el0 = if (nextHasValue()) deserializeString() else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                fldWarnings.index -> builder.warnings = deserializer.deserializeList(fldWarnings) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // The same rule as for ids applies here: null warnings are skipped, not
                        // kept.
                        val el0 = if (nextHasValue()) deserializeString() else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
