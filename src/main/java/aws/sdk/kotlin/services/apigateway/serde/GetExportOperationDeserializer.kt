/*
 * Turns a GetExport HTTP response into a response holding the raw export bytes, or throws. Unlike
 * the JSON operations, a successful body is not parsed: two headers and the payload go straight
 * into the builder. Failed statuses go to throwGetExportError, which maps six modeled error codes
 * to their exceptions.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetExportResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetExportOperationDeserializer : HttpDeserializer.NonStreaming<GetExportResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetExportResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetExportError(context, call, payload)
        }
        val builder = GetExportResponse.Builder()
        // A header that is absent leaves its property null.
        builder.contentDisposition = response.headers["Content-Disposition"]
        builder.contentType = response.headers["Content-Type"]
        // The payload is stored as it is, possibly null, and its content is described by the
        // contentType header set above.
        builder.body = payload
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetExportError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        val ex = ApiGatewayException("Failed to parse response as 'restJson1' error", err)
        // An error body that cannot be parsed still throws an ApiGatewayException, which keeps the
        // parse failure as its cause.
        setAseErrorMetadata(ex, wrappedCall.response, null)
        throw ex
    }

    // Any code outside the six listed, or a null code, gives a plain ApiGatewayException with the
    // server's message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata is attached from the rewrapped response, which still carries the body bytes.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
