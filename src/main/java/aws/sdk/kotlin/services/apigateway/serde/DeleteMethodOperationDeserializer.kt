/*
 * Reads the reply to a method deletion. A success status gives an empty DeleteMethodResponse, and
 * any other status becomes a thrown exception. On the error path, the restJson1 error code and
 * message are parsed from the headers and payload first. A typed exception is then chosen by that
 * code, and response metadata is attached before it is thrown.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteMethodOperationDeserializer : HttpDeserializer.NonStreaming<DeleteMethodResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteMethodResponse {
        // throwDeleteMethodError returns Nothing, so the builder below is reached only on a
        // success status; the success payload is never read.
        if (!call.response.status.isSuccess()) throwDeleteMethodError(context, call, payload)

        val builder = DeleteMethodResponse.Builder()
        // correctErrors runs on the builder before build; no fields are copied from the reply.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteMethodError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is paired with the already-read payload and the call is copied around it, so
    // the error deserializers and the metadata get a call that carries the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }
    
    // Four codes map to typed deserializers. For example, NotFoundException gives
    // NotFoundExceptionDeserializer's result. Any other code, including null, falls to a plain
    // ApiGatewayException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
