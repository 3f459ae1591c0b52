/*
 * Turns the HTTP reply to a stage-listing call into either a GetStagesResponse or a thrown
 * exception. The deserializer checks the status first and hands any failure to
 * throwGetStagesError. That function maps the error code found in the headers and body to a typed
 * exception. A success response is filled into a builder by deserializeGetStagesOperationBody,
 * which reads only the "item" list of Stage documents.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetStagesResponse
import aws.sdk.kotlin.services.apigateway.model.Stage
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetStagesOperationDeserializer : HttpDeserializer.NonStreaming<GetStagesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetStagesResponse {
        val response = call.response
        // throwGetStagesError returns Nothing, so everything below runs only for success statuses.
        if (!response.status.isSuccess()) throwGetStagesError(context, call, payload)
        val builder = GetStagesResponse.Builder()

        // A null payload skips parsing; the response is still built, with item left unset.
        if (payload != null) {
            deserializeGetStagesOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwGetStagesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The call is rebuilt around the already read payload bytes so the per-code deserializers and
    // the error metadata can see the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Six codes map to their own exception types; any other code yields a generic
    // ApiGatewayException with the parsed message.
    val ex = when (errorDetails.code) {
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is attached from the wrapped response and the parsed details, whichever exception
    // was chosen, before the throw.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetStagesOperationBody(builder: GetStagesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are built anew on each call; the object has a single known field, the list under
    // "item".
    val ITEM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEM_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read until findNextFieldIndex returns null, and unknown fields are skipped.
        // For {"item":[{...},{...}],"other":1}, item gets two Stage values and other is ignored.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ITEM_DESCRIPTOR.index -> {
                    // An empty array gives an empty list, not null; if "item" appears twice, the
                    // last list wins.
                    builder.item = run {
                        val col0 = mutableListOf<Stage>()
                        deserializer.deserializeList(ITEM_DESCRIPTOR) {
                            while (hasNextElement()) {
                                // A null element in the array aborts the whole parse with
                                // DeserializationException rather than being dropped.
                                val el0 = if (nextHasValue()) {
                                    deserializeStageDocument(deserializer)
                                } else {
                                    throw DeserializationException("Invalid server response, missing required field from 'item'.")
                                }
                                col0.add(el0)
                            }
                        }
                        col0
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
