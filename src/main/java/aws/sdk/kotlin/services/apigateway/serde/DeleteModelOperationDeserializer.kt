/*
 * Reads the reply to a model deletion. A success status yields an empty DeleteModelResponse. A
 * failure is parsed as a restJson1 error and raised as one of five typed exceptions, or as a
 * generic ApiGatewayException. Response metadata is attached to whichever exception is thrown.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DeleteModelResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteModelOperationDeserializer : HttpDeserializer.NonStreaming<DeleteModelResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteModelResponse {
        // throwDeleteModelError returns Nothing, so building the empty response happens only for a
        // success status.
        if (!call.response.status.isSuccess()) throwDeleteModelError(context, call, payload)

        val builder = DeleteModelResponse.Builder()
        // correctErrors is called on the builder before build; nothing from the reply is set on
        // it.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteModelError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // callWithBody carries the response paired with the already-read payload, and it is passed to
    // every error deserializer below.
    val response = call.response.withPayload(payload)
    val callWithBody = call.copy(response = response)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(callWithBody.response, null)
        throw err
    }
    // Five codes select typed deserializers. For example, ConflictException gives
    // ConflictExceptionDeserializer's result. Any other or null code gives ApiGatewayException
    // with the parsed message.
    val err = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, callWithBody, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, callWithBody, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, callWithBody, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, callWithBody, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, callWithBody, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata is attached after the exception is chosen, so typed and generic errors alike carry
    // the response and parsed error details.
    err.setAseErrorMetadata(response, errorDetails)
    throw err
}
