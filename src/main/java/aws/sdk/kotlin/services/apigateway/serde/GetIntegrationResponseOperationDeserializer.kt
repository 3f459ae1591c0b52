/*
 * Turns the HTTP response of the API Gateway call that reads one integration response into either
 * a GetIntegrationResponseResponse or a thrown exception. The deserializer checks the status
 * first. A failure status goes to throwGetIntegrationResponseError, which parses the restJson1
 * error envelope and picks an exception type by error code. A success status goes to
 * deserializeGetIntegrationResponseOperationBody, which fills the builder in place before
 * correctErrors and build run.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ContentHandlingStrategy
import aws.sdk.kotlin.services.apigateway.model.GetIntegrationResponseResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer

class GetIntegrationResponseOperationDeserializer : HttpDeserializer.NonStreaming<GetIntegrationResponseResponse> {
    /**
     * The payload is the whole response body as a ByteArray, or null when there is none.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetIntegrationResponseResponse {
        // throwGetIntegrationResponseError returns Nothing, so only a success status reaches the builder.
        if (!call.response.status.isSuccess()) throwGetIntegrationResponseError(context, call, payload)
        val builder = GetIntegrationResponseResponse.Builder()
        // With no body, every field stays unset.
        if (payload != null) deserializeGetIntegrationResponseOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Every path ends in a throw, and each thrown exception gets ASE error metadata from
 * wrappedResponse: with the parsed details when the envelope parsed, and with null when it did
 * not.
 */
internal fun throwGetIntegrationResponseError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // wrappedCall is the same call with wrappedResponse in place of the original response; the
    // per-code deserializers receive it together with the raw payload.
    val wrappedCall = call.copy(response = wrappedResponse)

    val details: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedCall.response, null) }
    }

    // Only four codes have dedicated exception types. For example, a code of "ConflictException"
    // matches no branch, the when ends, and the generic exception below carries details.message.
    when (details.code) {
        "UnauthorizedException" -> {
            val e = UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
            throw e.apply { setAseErrorMetadata(wrappedResponse, details) }
        }
        "BadRequestException" -> {
            val e = BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
            throw e.apply { setAseErrorMetadata(wrappedResponse, details) }
        }
        "NotFoundException" -> {
            val e = NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            throw e.apply { setAseErrorMetadata(wrappedResponse, details) }
        }
        "TooManyRequestsException" -> {
            val e = TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
            throw e.apply { setAseErrorMetadata(wrappedResponse, details) }
        }

    }
    // Each branch above throws, so only unmatched codes reach this line.
    throw ApiGatewayException(details.message)
        .apply { setAseErrorMetadata(wrappedResponse, details) }
}

/**
 * Descriptors are built on every call. A key is recognised only if its descriptor is registered in
 * OBJ_DESCRIPTOR and matched by index in the when below.
 */
internal fun deserializeGetIntegrationResponseOperationBody(builder: GetIntegrationResponseResponse.Builder, payload: ByteArray) {
val deserializer = JsonDeserializer(payload)
val CONTENTHANDLING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("contentHandling"))
val RESPONSEPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseParameters"))
val RESPONSETEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseTemplates"))
val SELECTIONPATTERN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("selectionPattern"))
val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(CONTENTHANDLING_DESCRIPTOR)
    field(RESPONSEPARAMETERS_DESCRIPTOR)
    field(RESPONSETEMPLATES_DESCRIPTOR)
    field(SELECTIONPATTERN_DESCRIPTOR)
    field(STATUSCODE_DESCRIPTOR)
}
deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
    loop@while(true) {
        // A null from findNextFieldIndex means no keys remain and ends the loop. An unregistered
        // key goes to else, where skipValue consumes its value so the next lookup starts at the
        // following key.
        when(findNextFieldIndex()) {
            // contentHandling arrives as a JSON string and is converted through
            // ContentHandlingStrategy.fromValue.
            CONTENTHANDLING_DESCRIPTOR.index -> builder.contentHandling = deserializeString().let { ContentHandlingStrategy.fromValue(it) }
            RESPONSEPARAMETERS_DESCRIPTOR.index -> builder.responseParameters = deserializer.deserializeMap(RESPONSEPARAMETERS_DESCRIPTOR) {
                val col0 = mutableMapOf<String, String>()
                while(hasNextEntry()) {
                    val key0 = key()
                    // A null map value aborts the whole body parse instead of dropping the entry.
                    if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'responseParameters'.")
                    val value0 = deserializeString()

                    // A repeated key overwrites the earlier one: "a":"x" followed by "a":"y"
                    // leaves a mapped to y.
                    col0[key0] = value0
                }
                col0
            }
            RESPONSETEMPLATES_DESCRIPTOR.index -> builder.responseTemplates = deserializer.deserializeMap(RESPONSETEMPLATES_DESCRIPTOR) {
                val col1 = mutableMapOf<String, String>()
                while(hasNextEntry()) {
                    val key1 = key()
                    // responseTemplates follows the same rules as responseParameters.
                    if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'responseTemplates'.")
                    val value1 = deserializeString()

                    col1[key1] = value1
                }
                col1
            }
            SELECTIONPATTERN_DESCRIPTOR.index -> builder.selectionPattern = deserializeString()
            STATUSCODE_DESCRIPTOR.index -> builder.statusCode = deserializeString()
            null -> break@loop
            else -> skipValue()
        }
    }
}

}
