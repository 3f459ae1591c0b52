/*
 * Turns the HTTP response of a PutIntegration call into either a PutIntegrationResponse or a
 * thrown exception. deserialize checks the status first. A failure goes to
 * throwPutIntegrationError, which reads the restJson1 error code and picks a matching error
 * deserializer. A success with a body goes to deserializePutIntegrationOperationBody, which fills
 * one shared builder field by field from the JSON. The builder is corrected and built only after
 * every field has been read. The field descriptors are rebuilt on each body call, and their
 * indexes are how the read loop ties each JSON key to a builder property.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ConnectionType
import aws.sdk.kotlin.services.apigateway.model.ContentHandlingStrategy
import aws.sdk.kotlin.services.apigateway.model.IntegrationType
import aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponse
import aws.sdk.kotlin.services.apigateway.model.ResponseTransferMode
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
class PutIntegrationOperationDeserializer : HttpDeserializer.NonStreaming<PutIntegrationResponse> {
    /**
     * payload is the response body as bytes, or null when there is none; it is handed on unchanged
     * to whichever path handles the status.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutIntegrationResponse {
        // throwPutIntegrationError returns Nothing, so only a success status reaches the builder.
        if (!call.response.status.isSuccess()) throwPutIntegrationError(context, call, payload)
        val builder = PutIntegrationResponse.Builder()
        // With no body, every field stays unset.
        if (payload != null) deserializePutIntegrationOperationBody(builder, payload)
        // Runs only after the whole body has been read, so any adjustment it makes sees every
        // parsed value.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Every path here ends in a throw, which is why the return type is Nothing and the caller needs no
 * else branch.
 */
internal fun throwPutIntegrationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached to a copy of the call, so the per-code deserializers and the error
    // metadata get a response that still carries the body, while the original call is left as it
    // was.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Reads the headers and payload to find the error code and message that the when below
        // dispatches on.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself cannot be parsed, a generic ApiGatewayException is thrown with
        // the parse failure as its cause, and its metadata is set from the response with no error
        // details.
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // The code must match a listed name exactly. For example, "NotFoundException" selects
    // NotFoundExceptionDeserializer, while any other code falls through to a plain
    // ApiGatewayException carrying only the parsed message.
    val exception = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, using the response that carries the
    // payload.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializePutIntegrationOperationBody(builder: PutIntegrationResponse.Builder, payload: ByteArray) {
    // One deserializer reads the full payload and is shared with the nested helpers, so each read
    // continues from wherever the last one stopped.
    val deserializer = JsonDeserializer(payload)
    
    // Each descriptor pairs a JSON key with the kind of value expected there; the key text must
    // match the wire name exactly for the field to be picked up.
    val CACHEKEYPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cacheKeyParameters"))
    val CACHENAMESPACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cacheNamespace"))
    val CONNECTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("connectionId"))
    val CONNECTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("connectionType"))
    val CONTENTHANDLING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("contentHandling"))
    val CREDENTIALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("credentials"))
    val HTTPMETHOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("httpMethod"))
    val INTEGRATIONRESPONSES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("integrationResponses"))
    val INTEGRATIONTARGET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("integrationTarget"))
    val PASSTHROUGHBEHAVIOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("passthroughBehavior"))
    val REQUESTPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestParameters"))
    val REQUESTTEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestTemplates"))
    val RESPONSETRANSFERMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("responseTransferMode"))
    val TIMEOUTINMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("timeoutInMillis"))
    val TLSCONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("tlsConfig"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("uri"))

    // The when branches below compare against each descriptor's index, so every descriptor read
    // there must also be registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CACHEKEYPARAMETERS_DESCRIPTOR)
        field(CACHENAMESPACE_DESCRIPTOR)
        field(CONNECTIONID_DESCRIPTOR)
        field(CONNECTIONTYPE_DESCRIPTOR)
        field(CONTENTHANDLING_DESCRIPTOR)
        field(CREDENTIALS_DESCRIPTOR)
        field(HTTPMETHOD_DESCRIPTOR)
        field(INTEGRATIONRESPONSES_DESCRIPTOR)
        field(INTEGRATIONTARGET_DESCRIPTOR)
        field(PASSTHROUGHBEHAVIOR_DESCRIPTOR)
        field(REQUESTPARAMETERS_DESCRIPTOR)
        field(REQUESTTEMPLATES_DESCRIPTOR)
        field(RESPONSETRANSFERMODE_DESCRIPTOR)
        field(TIMEOUTINMILLIS_DESCRIPTOR)
        field(TLSCONFIG_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(URI_DESCRIPTOR)
    }


    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass reads one field. The loop ends only when findNextFieldIndex reports no more
        // fields.
        loop@while (true) {
            // Keys that match none of the descriptors reach the else branch and have their values
            // skipped, so keys not listed above are ignored rather than failing the read.
            when (findNextFieldIndex()) {
                // Elements are added in wire order. A null element aborts the whole
                // deserialization rather than being dropped, so ["a", null] throws.
                CACHEKEYPARAMETERS_DESCRIPTOR.index -> builder.cacheKeyParameters = buildList {
                    deserializer.deserializeList(CACHEKEYPARAMETERS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'cacheKeyParameters'.")
                            val member = deserializeString()
                            add(member)
                        }
                    }
                }
                CACHENAMESPACE_DESCRIPTOR.index -> builder.cacheNamespace = deserializeString()
                CONNECTIONID_DESCRIPTOR.index -> builder.connectionId = deserializeString()
                // The wire value is read as a plain string first, then mapped to the enum through
                // fromValue.
                CONNECTIONTYPE_DESCRIPTOR.index -> builder.connectionType = deserializeString().let { ConnectionType.fromValue(it) }
                CONTENTHANDLING_DESCRIPTOR.index -> builder.contentHandling = deserializeString().let { ContentHandlingStrategy.fromValue(it) }
                CREDENTIALS_DESCRIPTOR.index -> builder.credentials = deserializeString()
                HTTPMETHOD_DESCRIPTOR.index -> builder.httpMethod = deserializeString()
                // Keys are kept as read, and a null value under any key throws. If a key repeats,
                // put replaces the earlier entry, so the last one wins.
                INTEGRATIONRESPONSES_DESCRIPTOR.index -> builder.integrationResponses = buildMap {
                    deserializer.deserializeMap(INTEGRATIONRESPONSES_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val k0 = key()
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'integrationResponses'.")
                            // The nested helper gets the same deserializer, so it reads the value
                            // object starting at the current position in the stream.
                            val v0 = deserializeIntegrationResponseDocument(deserializer)
                            put(k0, v0)
                        }
                    }
                }
                INTEGRATIONTARGET_DESCRIPTOR.index -> builder.integrationTarget = deserializeString()
                PASSTHROUGHBEHAVIOR_DESCRIPTOR.index -> builder.passthroughBehavior = deserializeString()
                // The same rules apply as for integrationResponses: a null value throws and a
                // repeated key keeps its last value.
                REQUESTPARAMETERS_DESCRIPTOR.index -> builder.requestParameters = buildMap {
                    deserializer.deserializeMap(REQUESTPARAMETERS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val k0 = key()
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'requestParameters'.")
                            val v0 = deserializeString()
                            put(k0, v0)
                        }
                    }
                }
                // String-to-string map built the same way as requestParameters, with the same null
                // and duplicate-key rules.
                REQUESTTEMPLATES_DESCRIPTOR.index -> builder.requestTemplates = buildMap {
                    deserializer.deserializeMap(REQUESTTEMPLATES_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val k0 = key()
                            if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'requestTemplates'.")
                            val v0 = deserializeString()
                            put(k0, v0)
                        }
                    }
                }
                RESPONSETRANSFERMODE_DESCRIPTOR.index -> builder.responseTransferMode = deserializeString().let { ResponseTransferMode.fromValue(it) }
                // Read as an Int, so a number outside the Int range or with a fraction cannot be
                // stored as is.
                TIMEOUTINMILLIS_DESCRIPTOR.index -> builder.timeoutInMillis = deserializeInt()
                // The nested struct is read in place by its own helper, which shares this
                // deserializer.
                TLSCONFIG_DESCRIPTOR.index -> builder.tlsConfig = deserializeTlsConfigDocument(deserializer)
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString().let { IntegrationType.fromValue(it) }
                URI_DESCRIPTOR.index -> builder.uri = deserializeString()
                // No more fields remain in the object, so the labeled break leaves the loop and
                // the builder keeps whatever was set.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
