/*
 * Reads the response to a delete-request-validator call. A success status gives an empty
 * DeleteRequestValidatorResponse and leaves the payload unread. Any other status goes to
 * throwDeleteRequestValidatorError, which parses the restJson1 error from the headers and body and
 * throws a matching exception.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DeleteRequestValidatorResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteRequestValidatorOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRequestValidatorResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRequestValidatorResponse {
        // The error function returns Nothing, so on a failure status control never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) throwDeleteRequestValidatorError(context, call, payload)
        val builder = DeleteRequestValidatorResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteRequestValidatorError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // A copy of the call that carries the payload is what the modeled error deserializers receive.
    val response = call.response.withPayload(payload)
    val callWithBody = call.copy(response = response)
    // If the body cannot be parsed as a restJson1 error, a generic ApiGatewayException that wraps
    // the cause is thrown, with response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(callWithBody.response, null)
        throw err
    }
    // Five codes map to modeled exceptions; for example, "ConflictException" goes to
    // ConflictExceptionDeserializer. Any unlisted code falls back to ApiGatewayException with the
    // parsed message.
    val err = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, callWithBody, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, callWithBody, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, callWithBody, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, callWithBody, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, callWithBody, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    // The parsed error details are attached before throwing, whichever branch built the exception.
    err.setAseErrorMetadata(response, errorDetails)
    throw err
}
