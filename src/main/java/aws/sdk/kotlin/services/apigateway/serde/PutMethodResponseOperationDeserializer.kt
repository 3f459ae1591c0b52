/*
 * Turns the HTTP reply to a PutMethodResponse call into either a PutMethodResponseResponse or a
 * thrown exception. deserialize checks the status first. A non-success status goes to
 * throwPutMethodResponseError, which returns Nothing, so the success path never runs after it. On
 * success the JSON body fills a builder, which is then corrected and built. The error path reads
 * the restJson1 error code and hands the body to the deserializer for that error.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.PutMethodResponseResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * As a NonStreaming deserializer it receives the whole body as one byte array, which may be null.
 */
class PutMethodResponseOperationDeserializer : HttpDeserializer.NonStreaming<PutMethodResponseResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutMethodResponseResponse {
        val response = call.response
        // Only a non-success status reaches the throw, and because that call never returns, the
        // code below runs only for a successful reply.
        if (!response.status.isSuccess()) {
            throwPutMethodResponseError(context, call, payload)
        }

        val builder = PutMethodResponseResponse.Builder()
        // With no body, every property stays unset, yet a response is still built.
        if (payload != null) {
            deserializePutMethodResponseOperationBody(builder, payload)
        }

        // This runs on every successful path, whether or not a body was read.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: a known error code gives its modeled exception, any other code an
 * ApiGatewayException with the server's message.
 */
internal fun throwPutMethodResponseError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call carries the already-read payload bytes, so each error deserializer below can
    // read the same body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Reads the error code and message from the headers and the body.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Even an unparseable error body ends in an ApiGatewayException, with the parse failure as
        // its cause and null error details.
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // The code must match exactly. For example, "NotFoundException" goes to its own deserializer,
    // while an unlisted code such as "InternalFailure" falls to the generic exception.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Modeled and generic exceptions both get the response and the parsed error details before
    // they are thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder from the JSON body. A key that is absent leaves its property unset, and an
 * unknown key is skipped.
 */
internal fun deserializePutMethodResponseOperationBody(builder: PutMethodResponseResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are rebuilt on each call, and findNextFieldIndex matches JSON keys against
    // the names registered in OBJ_DESCRIPTOR.
    val RESPONSEMODELS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseModels"))
    val RESPONSEPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseParameters"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESPONSEMODELS_DESCRIPTOR)
        field(RESPONSEPARAMETERS_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                RESPONSEMODELS_DESCRIPTOR.index -> builder.responseModels = deserializer.deserializeMap(RESPONSEMODELS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A null value, as in {"application/json": null}, fails the whole response
                        // and does not just drop the entry.
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'responseModels'.")
                        // If a key repeats, the last value wins.
                        map0[k0] = v0
                    }
                    map0
                }
                RESPONSEPARAMETERS_DESCRIPTOR.index -> builder.responseParameters = deserializer.deserializeMap(RESPONSEPARAMETERS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, Boolean>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // Same rule as responseModels: a null flag throws instead of defaulting to
                        // false.
                        val v0 = if (nextHasValue()) deserializeBoolean() else throw DeserializationException("Invalid server response, missing required field from 'responseParameters'.")
                        map0[k0] = v0
                    }
                    map0
                }
                // The status code is kept as a string, e.g. "200".
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = deserializeString()
                // A null index marks the end of the object and ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
