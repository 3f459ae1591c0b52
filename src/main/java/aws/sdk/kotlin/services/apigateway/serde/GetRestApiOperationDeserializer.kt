/*
 * Turns the HTTP response of the GetRestApi call into either a GetRestApiResponse or a thrown
 * exception. GetRestApiOperationDeserializer checks the status first. On failure,
 * throwGetRestApiError reads the restJson1 error details and picks a typed exception. On success,
 * deserializeGetRestApiOperationBody walks the JSON body and sets each recognised field on a
 * builder, which then goes through correctErrors and build. Nothing is kept between calls, because
 * each call makes its own builder, descriptors and JSON reader.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ApiKeySourceType
import aws.sdk.kotlin.services.apigateway.model.ApiStatus
import aws.sdk.kotlin.services.apigateway.model.EndpointAccessMode
import aws.sdk.kotlin.services.apigateway.model.GetRestApiResponse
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
 * Stateless deserializer that receives the response body as a byte array that may be null, not as
 * a stream.
 */
class GetRestApiOperationDeserializer : HttpDeserializer.NonStreaming<GetRestApiResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetRestApiResponse {
        // throwGetRestApiError returns Nothing, so only a success status reaches the builder.
        if (!call.response.status.isSuccess()) throwGetRestApiError(context, call, payload)
        val builder = GetRestApiResponse.Builder()
        // With no body, every field stays unset.
        if (payload != null) deserializeGetRestApiOperationBody(builder, payload)
        // Runs only after the body has been read, so it sees the fields as the JSON left them, and
        // it must come before build.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Ends in a throw on every path, whether the error body can be parsed or not, and each exception
 * gets error metadata before it is thrown.
 */
internal fun throwGetRestApiError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt with the payload bytes and the call is copied around it, so each
    // error deserializer below gets a call whose response carries the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrapped = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Takes the error code and message from the response headers and the payload bytes.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        // If the error itself cannot be parsed, a generic ApiGatewayException wraps the cause, and
        // its metadata gets null details because none were parsed.
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", err).also {
            setAseErrorMetadata(it, wrapped.response, null)
        }
    }

    // The code is matched by exact string. For example, "NotFoundException" yields whatever
    // NotFoundExceptionDeserializer builds from the wrapped call, while a code outside these four
    // falls to a plain ApiGatewayException that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrapped, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrapped, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrapped, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrapped, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Attached after the choice of exception, so every branch, the generic one included, carries
    // the response and the parsed error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder from a JSON object. Fields named here are decoded by their kind, and keys not
 * named here are read past and dropped.
 */
internal fun deserializeGetRestApiOperationBody(builder: GetRestApiResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Enum fields are declared with the Enum kind but are read below as strings and then converted
    // with fromValue.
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

    // The order of registration here decides the index each descriptor carries, and those indices
    // are what the when branches below compare against.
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

    // Each pass of the loop handles one key: findNextFieldIndex gives the index of a registered
    // field, null once the object ends, and another result for any other key.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                APIKEYSOURCE_DESCRIPTOR.index -> builder.apiKeySource = deserializeString().let { ApiKeySourceType.fromValue(it) }
                APISTATUS_DESCRIPTOR.index -> builder.apiStatus = deserializeString().let { ApiStatus.fromValue(it) }
                APISTATUSMESSAGE_DESCRIPTOR.index -> builder.apiStatusMessage = deserializeString()
                // A null element throws for the whole response instead of being dropped, so a body
                // with ["a", null] fails rather than yielding ["a"].
                BINARYMEDIATYPES_DESCRIPTOR.index -> builder.binaryMediaTypes = deserializer.deserializeList(BINARYMEDIATYPES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'binaryMediaTypes'.")
                        }
                        val el0 = deserializeString()
                        col0.add(el0)
                    }
                    col0
                }
                // Read as epoch seconds, so a number such as 1500000000.5 becomes an Instant with
                // a half-second fraction.
                CREATEDDATE_DESCRIPTOR.index -> builder.createdDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DISABLEEXECUTEAPIENDPOINT_DESCRIPTOR.index -> builder.disableExecuteApiEndpoint = deserializeBoolean()
                ENDPOINTACCESSMODE_DESCRIPTOR.index -> builder.endpointAccessMode = deserializeString().let { EndpointAccessMode.fromValue(it) }
                // The nested object is handed to deserializeEndpointConfigurationDocument with the
                // same reader, which goes on from the current position in the JSON.
                ENDPOINTCONFIGURATION_DESCRIPTOR.index -> builder.endpointConfiguration = deserializeEndpointConfigurationDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                // Read as a Kotlin Int, so the value is limited to the 32-bit signed range.
                MINIMUMCOMPRESSIONSIZE_DESCRIPTOR.index -> builder.minimumCompressionSize = deserializeInt()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                POLICY_DESCRIPTOR.index -> builder.policy = deserializeString()
                ROOTRESOURCEID_DESCRIPTOR.index -> builder.rootResourceId = deserializeString()
                SECURITYPOLICY_DESCRIPTOR.index -> builder.securityPolicy = deserializeString().let { SecurityPolicy.fromValue(it) }
                // Later entries overwrite earlier ones on a repeated key, because each entry is
                // stored with col0[k0] = v0. For example, {"a":"1","a":"2"} yields a="2". A null
                // value throws in the same way as a null list element.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                        }
                        val v0 = deserializeString()
                        col0[k0] = v0
                    }
                    col0
                }
                VERSION_DESCRIPTOR.index -> builder.version = deserializeString()
                // Uses the same null-element rule as binaryMediaTypes: a null entry fails the
                // whole response.
                WARNINGS_DESCRIPTOR.index -> builder.warnings = deserializer.deserializeList(WARNINGS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'warnings'.")
                        }
                        val el0 = deserializeString()
                        col0.add(el0)
                    }
                    col0
                }
                // Leaves the loop only when the end of the object is reached.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
