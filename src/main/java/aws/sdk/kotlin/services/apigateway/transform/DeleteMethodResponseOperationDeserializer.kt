/*
 * Turns the HTTP reply to a delete-method-response call into either a result or a thrown error.
 * deserialize returns an empty response for a success status. Otherwise
 * throwDeleteMethodResponseError reads the whole body and parses the restJson1 error code and
 * message. It then picks a typed exception by code and attaches error metadata before throwing.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponseResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteMethodResponseOperationDeserializer : HttpDeserialize<DeleteMethodResponseResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteMethodResponseResponse {
        val response = call.response
        // throwDeleteMethodResponseError returns Nothing, so the builder below runs only for
        // success statuses.
        if (!response.status.isSuccess()) throwDeleteMethodResponseError(context, call)

        val builder = DeleteMethodResponseResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

private suspend fun throwDeleteMethodResponseError(context: ExecutionContext, originalCall: HttpCall): Nothing {
    // The body is consumed here, so the error deserializers get a call whose response carries the read payload
    val payload = originalCall.response.body.readAll()
    // The copied call carries the buffered payload, so the typed deserializers below read the same
    // bytes that were parsed here.
    val call = originalCall.copy(response = originalCall.response.withPayload(payload))
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(originalCall.response.headers, payload)
    } catch (ex: Exception) {
        // If the error document can't be parsed, a generic exception wraps the cause, and its
        // metadata is set with no error details.
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).apply {
            setAseErrorMetadata(call.response, null)
        }
    }

    // Any code other than the five listed falls back to a generic exception carrying the parsed
    // message.
    val ex = when(errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, call)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, call)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, call)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, call)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, call)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is attached to every outcome of the dispatch above, typed or generic.
    ex.setAseErrorMetadata(call.response, errorDetails)
    throw ex
}
