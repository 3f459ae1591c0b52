/*
 * Turns the HTTP response of a usage-plan-keys listing into a GetUsagePlanKeysResponse, or throws
 * a typed exception. deserialize checks the status first. On failure, throwGetUsagePlanKeysError
 * never returns. On success, the body bytes go to deserializeGetUsagePlanKeysOperationBody, which
 * fills the shared builder before correctErrors and build run. The error path reads the body once
 * and hands the bytes both to the error-code parser and, through a rewrapped call, to the matching
 * exception deserializer.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetUsagePlanKeysResponse
import aws.sdk.kotlin.services.apigateway.model.UsagePlanKey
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

class GetUsagePlanKeysOperationDeserializer : HttpDeserialize<GetUsagePlanKeysResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall) : GetUsagePlanKeysResponse {
        // throwGetUsagePlanKeysError returns Nothing, so the code below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) throwGetUsagePlanKeysError(context, call)

        val builder = GetUsagePlanKeysResponse.Builder()

        // When readAll yields null, no body parsing happens and the builder goes into
        // correctErrors with no fields set.
        call.response.body.readAll()?.let { deserializeGetUsagePlanKeysOperationBody(builder, it) }

        builder.correctErrors()

        return builder.build()
    }
}

internal suspend fun throwGetUsagePlanKeysError(context: ExecutionContext, call: HttpCall) : Nothing {
    val payloadBytes = call.response.body.readAll()
    // The body has been consumed, so the error deserializers get a response carrying the bytes again
    val wrappedResponse = call.response.withPayload(payloadBytes)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the body cannot be parsed as a restJson1 error, the cause is wrapped in a generic
    // ApiGatewayException, and its metadata is set with no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payloadBytes)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Known error codes get their own exception types. Any other code falls to a generic
    // ApiGatewayException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Every exception that leaves this point carries the response and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetUsagePlanKeysOperationBody(builder: GetUsagePlanKeysResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptor indexes are what findNextFieldIndex returns, so each JSON key is matched to the
    // builder property it fills.
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("position"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEMS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the object has ended and stops the loop. Keys other than "item"
            // and "position" are skipped.
            when(findNextFieldIndex()) {
                POSITION_DESCRIPTOR.index -> builder.position = deserializeString()
                // If "item" occurs twice, the later list replaces the earlier one.
                ITEMS_DESCRIPTOR.index -> builder.items = deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                    val col0 = mutableListOf<UsagePlanKey>()
                    while (hasNextElement()) {
                        // JSON null elements are consumed and dropped. For example, [k1, null, k2]
                        // yields a list of two UsagePlanKey values.
                        val el0 = if (nextHasValue()) {
                            deserializeUsagePlanKeyDocument(deserializer)
                        } else {
                            deserializeNull()
                            continue
                        }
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
