/*
 * Handles DeleteMethod responses. On a non-success status, deserialize hands off to
 * throwDeleteMethodError. Otherwise it returns a DeleteMethodResponse without reading the body.
 * The error path buffers the body, parses the restJson1 error and dispatches on its code to one of
 * four modeled deserializers, or else to a generic exception.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteMethodOperationDeserializer : HttpDeserialize<DeleteMethodResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteMethodResponse {
        // throwDeleteMethodError returns Nothing, so a failed call never reaches the builder
        // below.
        if (!call.response.status.isSuccess()) throwDeleteMethodError(context, call)
        // No response fields are read here, so the builder stays unset before build.
        val builder = DeleteMethodResponse.Builder()
        
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwDeleteMethodError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedResponse, null) }
    }

    // There is no BadRequestException branch here, so that code falls through to the generic
    // ApiGatewayException.
    val ex = when(errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Every exception from the when, including the fallback, gets the parsed details attached.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
