/*
 * Turns GetGatewayResponse HTTP replies into a GetGatewayResponseResponse or a thrown exception. A
 * non-success status is handed to throwGetGatewayResponseError, which reads the restJson1 error
 * code and picks a typed exception deserializer for it. A successful body is read field by field
 * into a builder by deserializeGetGatewayResponseOperationBody. correctErrors is then applied
 * before build, whether or not a body was present.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GatewayResponseType
import aws.sdk.kotlin.services.apigateway.model.GetGatewayResponseResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetGatewayResponseOperationDeserializer : HttpDeserializer.NonStreaming<GetGatewayResponseResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetGatewayResponseResponse {
        // throwGetGatewayResponseError returns Nothing, so the code below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) { throwGetGatewayResponseError(context, call, payload) }

        val builder = GetGatewayResponseResponse.Builder()
        // With no payload every field stays unset, but the builder is still corrected and built.
        if (payload != null) {
            deserializeGetGatewayResponseOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetGatewayResponseError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the already-read payload bytes so the typed deserializers and
    // the error metadata work from those same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // If the error body or headers cannot be parsed, a generic ApiGatewayException is thrown
        // with the parse failure as its cause and no error details in its metadata.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        val ex = ApiGatewayException("Failed to parse response as 'restJson1' error", err)
        setAseErrorMetadata(ex, wrappedCall.response, null)
        throw ex
    }

    // Each known code gets its own exception type; any other code, including an unrecognised one,
    // falls back to the base ApiGatewayException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata with the parsed details is attached in every branch before the exception is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}


internal fun deserializeGetGatewayResponseOperationBody(builder: GetGatewayResponseResponse.Builder, payload: ByteArray) {

    val deserializer = JsonDeserializer(payload)
    // The descriptors are built on every call, and each field's index is set by the order it is
    // registered in OBJ_DESCRIPTOR below.
    val DEFAULTRESPONSE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("defaultResponse"))
    val RESPONSEPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseParameters"))
    val RESPONSETEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseTemplates"))
    val RESPONSETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("responseType"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DEFAULTRESPONSE_DESCRIPTOR)
        field(RESPONSEPARAMETERS_DESCRIPTOR)
        field(RESPONSETEMPLATES_DESCRIPTOR)
        field(RESPONSETYPE_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex yields the index of the next known field, null once the object ends,
        // and anything else for unknown keys, which skipValue discards so new server fields do not
        // break parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                DEFAULTRESPONSE_DESCRIPTOR.index -> builder.defaultResponse = deserializeBoolean()
                // A null map value throws rather than being dropped, so {"a":"x","b":null} fails
                // while {"a":"x"} gives a one-entry map.
                RESPONSEPARAMETERS_DESCRIPTOR.index -> builder.responseParameters =
                    deserializer.deserializeMap(RESPONSEPARAMETERS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'responseParameters'.") }
                            map0[k0] = v0
                        }
                        map0
                    }
                RESPONSETEMPLATES_DESCRIPTOR.index -> builder.responseTemplates =
                    deserializer.deserializeMap(RESPONSETEMPLATES_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            val v0 = if (nextHasValue()) { deserializeString() } else { throw DeserializationException("Invalid server response, missing required field from 'responseTemplates'.") }
                            map0[k0] = v0
                        }
                        map0
                    }
                // The raw string is converted through GatewayResponseType.fromValue before it is
                // stored on the builder.
                RESPONSETYPE_DESCRIPTOR.index -> builder.responseType = GatewayResponseType.fromValue(deserializeString())
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = deserializeString()
                // Reaching the end of the object is the only way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
