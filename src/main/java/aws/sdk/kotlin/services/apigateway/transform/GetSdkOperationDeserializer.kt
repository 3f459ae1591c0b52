/*
 * Converts the HTTP result of the GetSdk call into a GetSdkResponse, or throws a typed exception.
 * On a success status, deserialize copies two headers and reads the whole body as raw bytes.
 * Otherwise control passes to throwGetSdkError, which reads the body once and wraps it in a
 * response that can be read again. It then parses the restJson1 error code and hands that response
 * to the exception deserializer matching the code.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetSdkResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetSdkOperationDeserializer : HttpDeserialize<GetSdkResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetSdkResponse {
        val response = call.response
        // throwGetSdkError returns Nothing, so the builder code below runs only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwGetSdkError(context, call)
        }

        val builder = GetSdkResponse.Builder()
        builder.contentDisposition = response.headers["Content-Disposition"]
        builder.contentType = response.headers["Content-Type"]
        // The SDK archive is buffered fully in memory here rather than streamed.
        builder.body = response.body.readAll()
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwGetSdkError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()

    // The body has already been consumed, so wrap the payload in a new response that can be read again
    // by the error deserializers and used when setting error metadata.
    val wrappedResponse = call.response.withPayload(payload)
    val callForErrorDeserialization = call.copy(
        response = wrappedResponse
    )

    // If the payload cannot be parsed, a generic ApiGatewayException is thrown with the parse
    // failure as its cause; it carries response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // Any code not listed here, for example InternalError, falls back to a plain
    // ApiGatewayException built from the parsed message.
    val e = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, callForErrorDeserialization)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, callForErrorDeserialization)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, callForErrorDeserialization)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, callForErrorDeserialization)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, callForErrorDeserialization)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, callForErrorDeserialization)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata comes from the wrapped response because the original body stream has already been
    // drained.
    e.setAseErrorMetadata(wrappedResponse, errorDetails = errorDetails)
    throw e
}
