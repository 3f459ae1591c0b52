/*
 * Turns the HTTP response of a create-REST-API call into either a CreateRestApiResponse or a
 * thrown exception. The class checks the status first. Failures go to throwCreateRestApiError,
 * which reads an error code from headers and body and hands the call to a per-code exception
 * deserializer. Successes pass the body bytes to deserializeCreateRestApiOperationBody, which
 * fills one shared builder from JSON key by key. The required order is status check, body parse,
 * correctErrors, then build, so the builder is corrected only after every parsed field is in
 * place.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ApiKeySourceType
import aws.sdk.kotlin.services.apigateway.model.ApiStatus
import aws.sdk.kotlin.services.apigateway.model.CreateRestApiResponse
import aws.sdk.kotlin.services.apigateway.model.EndpointAccessMode
import aws.sdk.kotlin.services.apigateway.model.SecurityPolicy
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
import aws.smithy.kotlin.runtime.time.TimestampFormat
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer

/**
 * Non-streaming deserializer, so the whole body arrives already read as a byte array rather than
 * as a stream.
 */
class CreateRestApiOperationDeserializer : HttpDeserializer.NonStreaming<CreateRestApiResponse> {
    /**
     * Either returns a built response or throws, and the throwing branch always wins on a
     * non-success status.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateRestApiResponse {
        // throwCreateRestApiError returns Nothing, so only a success status reaches the builder.
        if (!call.response.status.isSuccess()) throwCreateRestApiError(context, call, payload)
        val builder = CreateRestApiResponse.Builder()
        // With no body, every field stays unset.
        if (payload != null) deserializeCreateRestApiOperationBody(builder, payload)
        // Runs after the body parse and before build, so it sees every field the JSON set and none
        // that were absent.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateRestApiError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body bytes were already read into payload, so they are attached to the response again
    // for the per-code deserializers, which receive wrappedCall and parse the body themselves.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Reads the error code and message from the original headers and payload; any exception
        // here, such as a body that is not valid JSON, goes to the catch below.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be read as an error still produces an ApiGatewayException, keeping
        // the parse failure as its cause.
        val err = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        // Metadata is attached with null details because no code or message could be parsed.
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // Matches on the exact code string; for example "ConflictException" is handed to
    // ConflictExceptionDeserializer, while an unlisted or null code gives a plain
    // ApiGatewayException carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Attaches the response and the parsed code and message to whichever exception the when
    // picked, then throws it.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Writes straight into the caller's builder and returns nothing, so the caller still has to call
 * correctErrors and build.
 */
internal fun deserializeCreateRestApiOperationBody(builder: CreateRestApiResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // Each descriptor pairs a JSON key with the kind of value expected there; all of them are
    // rebuilt on every call.
    val APIKEYSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("apiKeySource"))
    val APISTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("apiStatus"))
    val APISTATUSMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("apiStatusMessage"))
    val BINARYMEDIATYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("binaryMediaTypes"))
    val CREATEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdDate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DISABLEEXECUTEAPIENDPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("disableExecuteApiEndpoint"))
    val ENDPOINTACCESSMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("endpointAccessMode"))
    val ENDPOINTCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("endpointConfiguration"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val MINIMUMCOMPRESSIONSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minimumCompressionSize"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val POLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("policy"))
    val ROOTRESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("rootResourceId"))
    val SECURITYPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("securityPolicy"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("version"))
    val WARNINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("warnings"))

    // Registering a descriptor here is what gives it the index that the when below matches
    // against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APIKEYSOURCE_DESCRIPTOR)
        field(APISTATUS_DESCRIPTOR)
        field(APISTATUSMESSAGE_DESCRIPTOR)
        field(BINARYMEDIATYPES_DESCRIPTOR)
        field(CREATEDDATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DISABLEEXECUTEAPIENDPOINT_DESCRIPTOR)
        field(ENDPOINTACCESSMODE_DESCRIPTOR)
        field(ENDPOINTCONFIGURATION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(MINIMUMCOMPRESSIONSIZE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(POLICY_DESCRIPTOR)
        field(ROOTRESOURCEID_DESCRIPTOR)
        field(SECURITYPOLICY_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(VERSION_DESCRIPTOR)
        field(WARNINGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads one key per pass until the object ends; keys can arrive in any order, and each one
        // sets only its own builder property.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Enum fields are read as plain strings and then turned into the enum type by
                // fromValue.
                APIKEYSOURCE_DESCRIPTOR.index -> builder.apiKeySource = deserializeString().let { ApiKeySourceType.fromValue(it) }
                APISTATUS_DESCRIPTOR.index -> builder.apiStatus = deserializeString().let { ApiStatus.fromValue(it) }
                APISTATUSMESSAGE_DESCRIPTOR.index -> builder.apiStatusMessage = deserializeString()
                // A JSON null inside the list throws rather than being dropped, so ["a", null]
                // fails the whole response.
                BINARYMEDIATYPES_DESCRIPTOR.index -> builder.binaryMediaTypes = deserializer.deserializeList(BINARYMEDIATYPES_DESCRIPTOR) {
                    val col0 = mutableListOf<kotlin.String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'binaryMediaTypes'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // The timestamp is expected as numeric seconds since the epoch, not as a formatted
                // date string.
                CREATEDDATE_DESCRIPTOR.index -> builder.createdDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DISABLEEXECUTEAPIENDPOINT_DESCRIPTOR.index -> builder.disableExecuteApiEndpoint = deserializeBoolean()
                ENDPOINTACCESSMODE_DESCRIPTOR.index -> builder.endpointAccessMode = deserializeString().let { EndpointAccessMode.fromValue(it) }
                // The nested object is read from the same deserializer at its current position, so
                // it must consume the whole object before the loop looks for the next key.
                ENDPOINTCONFIGURATION_DESCRIPTOR.index -> builder.endpointConfiguration = deserializeEndpointConfigurationDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                // Read as a Kotlin Int, so the value has to fit in 32 bits.
                MINIMUMCOMPRESSIONSIZE_DESCRIPTOR.index -> builder.minimumCompressionSize = deserializeInt()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                POLICY_DESCRIPTOR.index -> builder.policy = deserializeString()
                ROOTRESOURCEID_DESCRIPTOR.index -> builder.rootResourceId = deserializeString()
                SECURITYPOLICY_DESCRIPTOR.index -> builder.securityPolicy = deserializeString().let { SecurityPolicy.fromValue(it) }
                // A null tag value throws; if a key repeats, the later value replaces the earlier
                // one because each entry is stored with map0[k0].
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val map0 = mutableMapOf<kotlin.String, kotlin.String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                        }
                        map0[k0] = v0
                    }
                    map0
                }
                VERSION_DESCRIPTOR.index -> builder.version = deserializeString()
                // Same rules as binaryMediaTypes: an empty array gives an empty list, and a null
                // element fails the parse.
                WARNINGS_DESCRIPTOR.index -> builder.warnings = deserializer.deserializeList(WARNINGS_DESCRIPTOR) {
                    val col0 = mutableListOf<kotlin.String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'warnings'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // A null index means the object has ended; any key not registered above falls to
                // skipValue, so extra fields in the response do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
