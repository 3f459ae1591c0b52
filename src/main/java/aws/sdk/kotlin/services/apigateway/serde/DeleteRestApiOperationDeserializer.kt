/*
 * Reads the response to a delete-REST-API call. A success status gives an empty
 * DeleteRestApiResponse without touching the payload. Any other status goes to
 * throwDeleteRestApiError, which parses the restJson1 error from the headers and body, builds the
 * matching exception, attaches response metadata and throws it.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.DeleteRestApiResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload

internal class DeleteRestApiOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRestApiResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRestApiResponse {
        // throwDeleteRestApiError returns Nothing, so the builder below runs only for a success
        // status.
        if (!call.response.status.isSuccess()) throwDeleteRestApiError(context, call, payload)
        val builder = DeleteRestApiResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: a known error code gives its modeled exception, any other code an
 * ApiGatewayException with the server's message.
 */
internal fun throwDeleteRestApiError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is attached to a copy of the response, and that copy is wrapped in a copy of the
    // call, so the modeled error deserializers can read the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the headers and body do not parse as a restJson1 error, a generic ApiGatewayException
    // that wraps the cause is thrown at once, with metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // For example, the code "UnauthorizedException" is built by UnauthorizedExceptionDeserializer
    // from the wrapped call and the payload.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // The parsed details and the wrapped response are attached before the throw, whichever branch
    // built the exception.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
