/*
 * Turns the HTTP response of an update-gateway-response call into an
 * UpdateGatewayResponseResponse, or into a thrown exception when the status is not a success. The
 * deserializer class checks the status first and sends a failing call to
 * throwUpdateGatewayResponseError. Otherwise it hands the body bytes to
 * deserializeUpdateGatewayResponseOperationBody, which fills the builder created by the class.
 * correctErrors runs last, after the body has been read and before build.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateGatewayResponseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.sdk.kotlin.services.apigateway.model.GatewayResponseType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Keeps no fields and makes a new builder on each call, so one instance can handle any number of
 * responses.
 */
class UpdateGatewayResponseOperationDeserializer : HttpDeserializer.NonStreaming<UpdateGatewayResponseResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateGatewayResponseResponse {
        val builder = UpdateGatewayResponseResponse.Builder()
        // Checked before the body is read. Because the error function returns Nothing, a failing
        // call never reaches the success parser.
        if (!call.response.status.isSuccess()) throwUpdateGatewayResponseError(context, call, payload)
        // With no body, parsing is skipped and every property stays unset.
        if (payload != null) {
            deserializeUpdateGatewayResponseOperationBody(builder, payload)
        }
        // Runs only after all fields are written, so it sees the finished builder.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: a known error code gives its modeled exception, any other code an
 * ApiGatewayException with the server's message.
 */
internal fun throwUpdateGatewayResponseError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the already-read bytes. The error deserializers and the
    // metadata below use the wrapped call, not the original.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Any exception while reading the code and message from headers and body is caught just
        // below.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure becomes the service's base exception, with the cause chained and no
        // error details in its metadata.
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Example: "ConflictException" selects ConflictExceptionDeserializer, which parses the same
    // payload. A code not listed here keeps only the parsed message.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Applied whichever branch built the exception, so each thrown error carries the response and
    // parsed details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder from the JSON body. A key that is absent leaves its property unset, and an
 * unknown key is skipped.
 */
internal fun deserializeUpdateGatewayResponseOperationBody(builder: UpdateGatewayResponseResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt per call. findNextFieldIndex compares keys only against the fields
    // registered below.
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
        loop@while (true) {
            // Returns a registered descriptor's index for a known key, null at the end of the
            // object, or another value for an unknown key, which skipValue consumes.
            when (findNextFieldIndex()) {
                DEFAULTRESPONSE_DESCRIPTOR.index -> builder.defaultResponse = deserializeBoolean()
                // Each map starts empty, so {} gives an empty map rather than an unset property.
                // Example: {"a":"b"} gives one entry, a to b.
                RESPONSEPARAMETERS_DESCRIPTOR.index -> builder.responseParameters = deserializer.deserializeMap(RESPONSEPARAMETERS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A null value for any entry throws DeserializationException and stops the
                        // whole body.
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'responseParameters'.")
                        map0[k0] = v0
                    }
                    map0
                }
                RESPONSETEMPLATES_DESCRIPTOR.index -> builder.responseTemplates = deserializer.deserializeMap(RESPONSETEMPLATES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'responseTemplates'.")
                        map0[k0] = v0
                    }
                    map0
                }
                // The string is converted by fromValue. Handling of a value outside the known set
                // belongs to GatewayResponseType.
                RESPONSETYPE_DESCRIPTOR.index -> builder.responseType = GatewayResponseType.fromValue(deserializeString())
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = deserializeString()
                // The end of the object is the only way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
