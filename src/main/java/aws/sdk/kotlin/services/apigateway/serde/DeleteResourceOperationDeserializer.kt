/*
 * Reads the response to a delete-resource call. A success status yields an empty
 * DeleteResourceResponse and ignores the payload. Any other status goes to
 * throwDeleteResourceError, which parses the restJson1 error from the headers and body and throws
 * an exception chosen by its code.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DeleteResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteResourceOperationDeserializer : HttpDeserializer.NonStreaming<DeleteResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteResourceResponse {
        // Because throwDeleteResourceError returns Nothing, a failure status never reaches the
        // builder.
        if (!call.response.status.isSuccess()) throwDeleteResourceError(context, call, payload)
        val builder = DeleteResourceResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copy of the response, and that copy is used for the modeled
    // deserializers and the metadata.
    val response = call.response.withPayload(payload)
    val callWithBody = call.copy(response = response)
    // A body that cannot be read as a restJson1 error becomes an ApiGatewayException that wraps
    // the parse failure, carrying response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(callWithBody.response, null)
        throw err
    }
    // For example, "TooManyRequestsException" is built by TooManyRequestsExceptionDeserializer. A
    // code outside the five listed falls back to ApiGatewayException with the server's message.
    val err = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, callWithBody, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, callWithBody, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, callWithBody, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, callWithBody, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, callWithBody, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    // The exception from every branch gets the same metadata, taken from the payload-carrying
    // response and the parsed details.
    err.setAseErrorMetadata(response, errorDetails)
    throw err
}
