/*
 * Turns the HTTP result of a VPC link deletion into a response or a thrown exception. A success
 * status yields an empty DeleteVpcLinkResponse. Any other status goes to throwDeleteVpcLinkError,
 * which reads the restJson1 error code, picks the matching exception deserializer, attaches error
 * metadata and throws.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DeleteVpcLinkResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteVpcLinkOperationDeserializer : HttpDeserializer.NonStreaming<DeleteVpcLinkResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteVpcLinkResponse {
        val response = call.response

        // throwDeleteVpcLinkError returns Nothing, so the builder below is reached only on a
        // success status.
        if (!response.status.isSuccess()) {
            throwDeleteVpcLinkError(context, call, payload)
        }

        // On success the payload is never read; the response comes from an empty builder.
        val builder = DeleteVpcLinkResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteVpcLinkError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The exception deserializers and the metadata both receive this copy of the call, whose
    // response carries the payload.
    val populatedResponse = call.response.withPayload(payload)
    val populatedCall = call.copy(response = populatedResponse)

    // If the error body cannot be parsed, a generic ApiGatewayException wrapping the cause is
    // thrown, with metadata from the response but no parsed details.
    val details = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val parseFailed = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(parseFailed, populatedCall.response, null)
        throw parseFailed
    }

    // Map the modeled error code to its exception; unknown codes become a generic service exception
    val ex: ApiGatewayException = when (details.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, populatedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, populatedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, populatedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, populatedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, populatedCall, payload)
        else -> ApiGatewayException(details.message)
    }

    // Metadata is attached to whichever exception was chosen, the generic fallback included.
    setAseErrorMetadata(ex, populatedResponse, details)
    throw ex
}
