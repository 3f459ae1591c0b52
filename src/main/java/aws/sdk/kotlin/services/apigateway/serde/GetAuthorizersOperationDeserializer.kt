/*
 * Turns the HTTP reply of the GetAuthorizers call into a GetAuthorizersResponse holding a list of
 * Authorizer items and a position string, or throws. A non-success status is handed to
 * throwGetAuthorizersError, which always throws. Otherwise the JSON body fills a builder, which is
 * then corrected and built. Each list element is parsed by deserializeAuthorizerDocument on the
 * same JsonDeserializer, so that nested parse moves the shared read position forward.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.Authorizer
import aws.sdk.kotlin.services.apigateway.model.GetAuthorizersResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class GetAuthorizersOperationDeserializer : HttpDeserializer.NonStreaming<GetAuthorizersResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetAuthorizersResponse {
        // throwGetAuthorizersError returns Nothing, so the lines below run only for a success
        // status.
        if (!call.response.status.isSuccess()) {
            throwGetAuthorizersError(context, call, payload)
        }
        val builder = GetAuthorizersResponse.Builder()
        // With no payload the builder is corrected and built with its defaults.
        if (payload != null) {
            deserializeGetAuthorizersOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }

}

internal fun throwGetAuthorizersError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A header or body that cannot be parsed as a restJson1 error is rethrown as
    // ApiGatewayException with the cause kept, and the metadata gets null details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // This when has no else. Each listed code throws inside its branch, and any other code falls
    // through to the generic exception below.
    when (errorDetails.code) {
        "UnauthorizedException" -> {
            val e = UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(e, wrappedResponse, errorDetails)
            throw e
        }
        "BadRequestException" -> {
            val e = BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(e, wrappedResponse, errorDetails)
            throw e
        }
        "NotFoundException" -> {
            val e = NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(e, wrappedResponse, errorDetails)
            throw e
        }
        "TooManyRequestsException" -> {
            val e = TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
            setAseErrorMetadata(e, wrappedResponse, errorDetails)
            throw e
        }
    }

    // Reached only for codes not matched above. The message comes from the parsed error details.
    val e = ApiGatewayException(errorDetails.message)
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetAuthorizersOperationBody(builder: GetAuthorizersResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The list is read from the JSON key "item", not "items".
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("position"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEMS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ITEMS_DESCRIPTOR.index -> builder.items =
                    deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                        val col0 = mutableListOf<Authorizer>()
                        while (hasNextElement()) {
                            // A null array entry fails the whole response rather than being
                            // skipped.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'items'.")
                            }
                            // Reads through the outer deserializer, so each call must consume
                            // exactly one object for hasNextElement to find the next entry.
                            val el0 = deserializeAuthorizerDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // If the key is absent, position is left unset on the builder.
                POSITION_DESCRIPTOR.index -> builder.position = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
