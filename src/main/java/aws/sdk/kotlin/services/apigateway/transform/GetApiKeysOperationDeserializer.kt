/*
 * Turns the HTTP response of a GetApiKeys call into a GetApiKeysResponse, or throws an exception.
 * deserialize checks the status first. On failure, throwGetApiKeysError parses the restJson1 error
 * body and maps its code to a modeled exception, falling back to ApiGatewayException. On success,
 * the body bytes go to deserializeGetApiKeysOperationBody, which fills the builder's items,
 * position and warnings from the JSON keys "item", "position" and "warnings". Then correctErrors
 * runs and the response is built.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ApiKey
import aws.sdk.kotlin.services.apigateway.model.GetApiKeysResponse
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

internal class GetApiKeysOperationDeserializer : HttpDeserialize<GetApiKeysResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetApiKeysResponse {
        // throwGetApiKeysError returns Nothing, so a non-success response never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) throwGetApiKeysError(context, call)
        val builder = GetApiKeysResponse.Builder()

        val payload = call.response.body.readAll()
        // With no body, every builder field is left unset, and the response is still built.
        if (payload != null) {
            deserializeGetApiKeysOperationBody(builder, payload)

        }

        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwGetApiKeysError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // readAll consumes the body, so the response is rewrapped with the bytes already read; this
    // lets each exception deserializer read the payload again through wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        // An error body that cannot be parsed becomes a generic ApiGatewayException that carries
        // the parse failure as its cause, with response metadata but no error details.
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).apply {
            setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Map the reported error code to its modeled exception
    val e = when(errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
		"BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
		"NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
		"TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)

        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata from the response and the parsed error details is attached to the modeled exception
    // and to the fallback exception alike.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}


internal fun deserializeGetApiKeysOperationBody(builder: GetApiKeysResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The wire name "item" is mapped onto the builder's items field.
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("position"))
    val WARNINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("warnings"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEMS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
        field(WARNINGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns the descriptor index of the next known key and null at
            // the end of the object; unknown keys fall to skipValue and are discarded.
            when (findNextFieldIndex()) {
                ITEMS_DESCRIPTOR.index -> builder.items = deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                    val col0 = mutableListOf<ApiKey>()
                    while (hasNextElement()) {
						// JSON null elements are consumed but not added, so [k1, null, k2] yields
						// two ApiKey entries.
						if (nextHasValue()) {
							col0.add(deserializeApiKeyDocument(deserializer))
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                // If "position" appears more than once, each occurrence overwrites the earlier
                // value, so the last one wins.
                POSITION_DESCRIPTOR.index -> builder.position = deserializeString()
                WARNINGS_DESCRIPTOR.index -> builder.warnings = deserializer.deserializeList(WARNINGS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
						// Null warnings are dropped in the same way as null items, so only
						// non-null strings end up in the list.
						if (nextHasValue()) {
							col0.add(deserializeString())
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }

                // Reaching the end of the object ends the loop; any field not present in the JSON
                // stays unset in the builder.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
