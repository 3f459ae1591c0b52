/*
 * Reads the reply to a method-response deletion. A success status gives an empty
 * DeleteMethodResponseResponse without reading the payload. Any other status is handed to
 * throwDeleteMethodResponseError, which parses the restJson1 error code and message. It then maps
 * the code to one of five typed exceptions or a generic one and attaches response metadata before
 * throwing.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DeleteMethodResponseResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteMethodResponseOperationDeserializer : HttpDeserializer.NonStreaming<DeleteMethodResponseResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteMethodResponseResponse {
        // Because the throw helper returns Nothing, nothing after this line runs for a non-success
        // status.
        if (!call.response.status.isSuccess()) throwDeleteMethodResponseError(context, call, payload)

        val builder = DeleteMethodResponseResponse.Builder()
        // correctErrors is applied to the builder before build; no reply data is placed in the
        // builder.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteMethodResponseError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call wraps the response together with the payload bytes already read, and this
    // wrapped call is what every error deserializer and the metadata receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Parsing reads the original headers together with the payload; any exception thrown here
        // goes to the catch below instead of escaping raw.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        // An unparseable error body still surfaces as ApiGatewayException, with the parse failure
        // as its cause and null error details in its metadata.
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }
    
    // Five codes map to typed deserializers. For example, BadRequestException gives
    // BadRequestExceptionDeserializer's result. An unlisted or null code gives ApiGatewayException
    // built from the parsed message.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
