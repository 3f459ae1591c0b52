/*
 * Turns the HTTP reply to a delete-resource call into a result or a thrown error: a success status
 * yields an empty response, while any other goes to throwDeleteResourceError, which parses the
 * JSON error body, maps its code to an exception type and throws it with response metadata
 * attached.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DeleteResourceResponse
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteResourceOperationDeserializer : HttpDeserialize<DeleteResourceResponse> {

    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteResourceResponse {
        if (!call.response.status.isSuccess()) {
            throwDeleteResourceError(context, call)
        }

        val builder = DeleteResourceResponse.Builder()

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Never returns. The body is read once into memory and a copy of the call carrying those bytes is
 * passed on, so both the code lookup and the chosen exception deserializer can read the payload.
 */
internal suspend fun throwDeleteResourceError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Unknown codes fall back to a generic exception carrying only the parsed message.
    val e = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }
    setAseErrorMetadata(e, wrappedResponse, (errorDetails as AwsErrorDetails))
    throw e
}
