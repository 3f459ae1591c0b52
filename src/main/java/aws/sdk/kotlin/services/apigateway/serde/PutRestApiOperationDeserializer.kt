/*
 * Turns the HTTP response of a PutRestApi call into either a PutRestApiResponse or a thrown
 * exception. The public deserializer checks the status first. A non-success status goes to
 * throwPutRestApiError, which never returns; a success fills a response builder from the JSON body
 * through deserializePutRestApiOperationBody. The error path reads the restJson1 error code, picks
 * a matching exception deserializer and attaches error metadata before throwing. The body path
 * matches each JSON key against a field descriptor and stores the decoded value in the builder.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ApiKeySourceType
import aws.sdk.kotlin.services.apigateway.model.ApiStatus
import aws.sdk.kotlin.services.apigateway.model.EndpointAccessMode
import aws.sdk.kotlin.services.apigateway.model.PutRestApiResponse
import aws.sdk.kotlin.services.apigateway.model.SecurityPolicy
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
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

/**
 * Non-streaming deserializer: it receives the whole response body as one byte array, or null when
 * there is no body.
 */
@InternalApi
public class PutRestApiOperationDeserializer : HttpDeserializer.NonStreaming<PutRestApiResponse> {
    /**
     * Builds the response on success and otherwise throws a service exception; it never returns a
     * partially filled result for an error status.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutRestApiResponse {
        // The status must be checked before any body parsing, since an error body has a different
        // shape; throwPutRestApiError returns Nothing, so control never reaches the builder on
        // failure.
        if (!call.response.status.isSuccess()) {
            throwPutRestApiError(context, call, payload)
        }
        val builder = PutRestApiResponse.Builder()
        // With a null payload, build() runs on a builder that no body field has touched.
        if (payload != null) {
            deserializePutRestApiOperationBody(builder, payload)
        }
        return builder.build()
    }
}

/**
 * Always throws: either a typed exception chosen by error code, or a generic ApiGatewayException.
 */
private fun throwPutRestApiError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The wrapped call carries the already-read payload, so the per-error deserializers and the
    // metadata step see the same body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope itself cannot be parsed, a generic exception wrapping the cause is
    // thrown, with metadata set from the response but with null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Dispatch on the parsed code; for example "NotFoundException" goes to
    // NotFoundExceptionDeserializer, while any code not listed here, or a null code, falls back to
    // ApiGatewayException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is attached on both the typed and the fallback branch, using the response that
    // holds the payload.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Reads the success body as one JSON object and writes each recognised field into the builder;
 * fields that are absent stay as they were.
 */
private fun deserializePutRestApiOperationBody(builder: PutRestApiResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The descriptors are rebuilt on each call; each JSON name must match the service's key
    // exactly, or that key falls through to skipValue.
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

    // The registered descriptors define which keys findNextFieldIndex can resolve to a field
    // index.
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
        // Keys may arrive in any order; the loop ends only when findNextFieldIndex reports no
        // further key.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Enum fields are read as strings and converted by each enum's fromValue.
                APIKEYSOURCE_DESCRIPTOR.index -> builder.apiKeySource = deserializeString().let { ApiKeySourceType.fromValue(it) }
                APISTATUS_DESCRIPTOR.index -> builder.apiStatus = deserializeString().let { ApiStatus.fromValue(it) }
                APISTATUSMESSAGE_DESCRIPTOR.index -> builder.apiStatusMessage = deserializeString()
                // A null element in the list stops deserialization; for example ["image/png",
                // null] throws DeserializationException instead of producing a one-element list.
                BINARYMEDIATYPES_DESCRIPTOR.index -> builder.binaryMediaTypes = deserializer.deserializeList(BINARYMEDIATYPES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'binaryMediaTypes'.")
                        col0.add(el0)
                    }
                    col0
                }
                // The timestamp is read as epoch seconds, so a value such as 1700000000 becomes
                // the matching instant.
                CREATEDDATE_DESCRIPTOR.index -> builder.createdDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DISABLEEXECUTEAPIENDPOINT_DESCRIPTOR.index -> builder.disableExecuteApiEndpoint = deserializeBoolean()
                ENDPOINTACCESSMODE_DESCRIPTOR.index -> builder.endpointAccessMode = deserializeString().let { EndpointAccessMode.fromValue(it) }
                // The nested struct is read by a separate function that shares the same
                // deserializer, so the reader position advances past the whole nested object.
                ENDPOINTCONFIGURATION_DESCRIPTOR.index -> builder.endpointConfiguration = deserializeEndpointConfigurationDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                MINIMUMCOMPRESSIONSIZE_DESCRIPTOR.index -> builder.minimumCompressionSize = deserializeInt()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                POLICY_DESCRIPTOR.index -> builder.policy = deserializeString()
                ROOTRESOURCEID_DESCRIPTOR.index -> builder.rootResourceId = deserializeString()
                SECURITYPOLICY_DESCRIPTOR.index -> builder.securityPolicy = deserializeString().let { SecurityPolicy.fromValue(it) }
                // A null map value throws; if a key repeats, the later value overwrites the
                // earlier one in map0.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                        map0[k0] = v0
                    }
                    map0
                }
                VERSION_DESCRIPTOR.index -> builder.version = deserializeString()
                // Same null-element rule as binaryMediaTypes.
                WARNINGS_DESCRIPTOR.index -> builder.warnings = deserializer.deserializeList(WARNINGS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'warnings'.")
                        col0.add(el0)
                    }
                    col0
                }
                // A null index means the object has no more keys; any key not registered above is
                // skipped so that new service fields do not break parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
