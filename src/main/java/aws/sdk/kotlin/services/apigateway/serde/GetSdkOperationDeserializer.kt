/*
 * Turns a GetSdk HTTP response into either a GetSdkResponse or a thrown ApiGatewayException. On
 * success, the body bytes are kept whole instead of being parsed as JSON, and two response headers
 * are copied alongside them. On any other status, throwGetSdkError reads the error code and maps
 * it to one of six exception types, falling back to a generic one.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetSdkResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetSdkOperationDeserializer : HttpDeserializer.NonStreaming<GetSdkResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetSdkResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // Control never comes back from this call, so a non-success status always ends in a
            // thrown exception.
            throwGetSdkError(context, call, payload)
        }
        val builder = GetSdkResponse.Builder()
        // The two headers describe the SDK archive, whose bytes are stored unparsed.
        builder.contentDisposition = response.headers["Content-Disposition"]
        // A header missing from the response leaves its property null.
        builder.contentType = response.headers["Content-Type"]
        // A null payload leaves body null; otherwise body holds the full archive as received.
        builder.body = payload
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetSdkError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // The code is read from the original response headers and the payload bytes; if that parse
    // fails, the failure is thrown with metadata attached but no parsed details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response)
        throw err
    }
    val err = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> {
            // fallback to generic service exception
            ApiGatewayException(errorDetails.message)
        }
    }
    // Metadata, including the parsed details, is added to whichever exception was chosen before it
    // is thrown.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}
