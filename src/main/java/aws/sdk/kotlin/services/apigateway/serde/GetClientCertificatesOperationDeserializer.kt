/*
 * Turns the HTTP response of the GetClientCertificates call into a GetClientCertificatesResponse
 * or a thrown exception. deserialize sends any non-success status to
 * throwGetClientCertificatesError, which parses the restJson1 error body and picks an exception by
 * its error code. Otherwise deserializeGetClientCertificatesOperationBody reads the JSON body,
 * when there is one, field by field into a builder. correctErrors runs on that builder before
 * build on every success path, including a null payload.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetClientCertificatesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.sdk.kotlin.services.apigateway.model.ClientCertificate
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetClientCertificatesOperationDeserializer : HttpDeserializer.NonStreaming<GetClientCertificatesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetClientCertificatesResponse {
        if (!call.response.status.isSuccess()) {
            // throwGetClientCertificatesError returns Nothing, so the code below runs only for a
            // success status.
            throwGetClientCertificatesError(context, call, payload)
        }
        val builder = GetClientCertificatesResponse.Builder()
        if (payload != null) {
            deserializeGetClientCertificatesOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: a known error code gives its modeled exception, any other code an
 * ApiGatewayException with the server's message.
 */
internal fun throwGetClientCertificatesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body is attached to a copy of the response so that the error deserializers and the
    // metadata can see the payload that has already been read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed still gives an ApiGatewayException, but its metadata has no
        // error details.
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Codes are matched as exact strings, and any code not listed becomes a generic
    // ApiGatewayException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder from the JSON body. A key that is absent leaves its property unset, and an
 * unknown key is skipped.
 */
internal fun deserializeGetClientCertificatesOperationBody(builder: GetClientCertificatesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are built on each call, and their indexes are the values
    // findNextFieldIndex returns below.
    val ITEM_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("position"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEM_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ITEM_DESCRIPTOR.index -> builder.items = deserializer.deserializeList(ITEM_DESCRIPTOR) {
                    val col0 = mutableListOf<ClientCertificate>()
                    while (hasNextElement()) {
                        // A null entry in the item array fails the whole response rather than
                        // being dropped. For example, [cert, null] throws at the second element.
                        val el0 = if (nextHasValue()) deserializeClientCertificateDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'item'.")
                        col0.add(el0)
                    }
                    col0
                }
                POSITION_DESCRIPTOR.index -> builder.position = deserializeString()
                // null means the object has no more fields, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
