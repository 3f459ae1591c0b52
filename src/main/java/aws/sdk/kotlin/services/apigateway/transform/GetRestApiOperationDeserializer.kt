/*
 * Turns a GetRestApi HTTP response into either a thrown exception or values set on a
 * GetRestApiResponse.Builder. On the error path, the body is buffered once and the call is rebuilt
 * around those bytes. A restJson1 error code is then pulled out and used to pick a per-error
 * deserializer, with a generic ApiGatewayException as the fallback. On the success path, one field
 * descriptor is declared per JSON member. The object is then walked, and each field index found is
 * routed to its builder property, with unknown members skipped.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ApiKeySourceType
import aws.sdk.kotlin.services.apigateway.model.GetRestApiResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Returns Nothing, so every path ends in a throw, whether the error body parses or not.
 */
private suspend fun throwGetRestApiError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read fully here so that the bytes can be reused; wrappedResp and wrappedCall
    // carry this buffered payload, which lets the chosen error deserializer read the body again.
    val responsePayload = call.response.body.readAll()
    val wrappedResp = call.response.withPayload(responsePayload)
    val wrappedCall = call.copy(response = wrappedResp)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, responsePayload)
    } catch (ex: Exception) {
        // If the payload is not a readable restJson1 error, the parse failure is kept as the
        // cause, and response metadata is still attached before throwing.
        val exception = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        exception.setAseErrorMetadata(wrappedResp)
        throw exception
    }
    // Only these four codes get a typed exception; any other code, including an unrecognized one,
    // becomes an ApiGatewayException that carries just the parsed message.
    val exception = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata is taken both from the buffered response and from the parsed error details, so
    // typed and generic exceptions carry the same information.
    exception.setAseErrorMetadata(wrappedResp, errorDetails)
    throw exception
}

private fun deserializeGetRestApiOperationBody(builder: GetRestApiResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The when branches below match on each descriptor's index, so every descriptor declared here
    // must also be registered in OBJ_DESCRIPTOR, or its member can never be matched.
    val APIKEYSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("apiKeySource"))
    val BINARYMEDIATYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("binaryMediaTypes"))
    val CREATEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdDate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DISABLEEXECUTEAPIENDPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("disableExecuteApiEndpoint"))
    val ENDPOINTCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("endpointConfiguration"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val MINIMUMCOMPRESSIONSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minimumCompressionSize"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val POLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("policy"))
    val ROOTRESOURCEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("rootResourceId"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("version"))
    val WARNINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("warnings"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APIKEYSOURCE_DESCRIPTOR)
        field(BINARYMEDIATYPES_DESCRIPTOR)
        field(CREATEDDATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DISABLEEXECUTEAPIENDPOINT_DESCRIPTOR)
        field(ENDPOINTCONFIGURATION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(MINIMUMCOMPRESSIONSIZE_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(POLICY_DESCRIPTOR)
        field(ROOTRESOURCEID_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(VERSION_DESCRIPTOR)
        field(WARNINGS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Fields are handled in whatever order they appear in the JSON, not in declaration
            // order; a member that appears twice overwrites the earlier value on the builder.
            when(findNextFieldIndex()) {
                // The enum arrives as a JSON string and is mapped through
                // ApiKeySourceType.fromValue.
                APIKEYSOURCE_DESCRIPTOR.index -> builder.apiKeySource = deserializeString().let { ApiKeySourceType.fromValue(it) }
                BINARYMEDIATYPES_DESCRIPTOR.index -> builder.binaryMediaTypes = deserializer.deserializeList(BINARYMEDIATYPES_DESCRIPTOR)  {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // A JSON null element is consumed and then dropped rather than added,
                            // so ["a", null, "b"] yields a list of two strings.
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                // The timestamp is read as text and then converted by Instant.fromEpochSeconds.
                CREATEDDATE_DESCRIPTOR.index -> builder.createdDate = deserializeString().let { Instant.fromEpochSeconds(it) }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DISABLEEXECUTEAPIENDPOINT_DESCRIPTOR.index -> builder.disableExecuteApiEndpoint = deserializeBoolean()
                // The nested object is handed off with the same deserializer, which continues
                // reading this struct once that call returns.
                ENDPOINTCONFIGURATION_DESCRIPTOR.index -> builder.endpointConfiguration = deserializeEndpointConfigurationDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                MINIMUMCOMPRESSIONSIZE_DESCRIPTOR.index -> builder.minimumCompressionSize = deserializeInt()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                POLICY_DESCRIPTOR.index -> builder.policy = deserializeString()
                ROOTRESOURCEID_DESCRIPTOR.index -> builder.rootResourceId = deserializeString()
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR)  {
                        val col0 = mutableMapOf<String, String>()
                        // The key is read before its value is checked, so a null value still
                        // consumes its key; {"a": null, "b": "x"} yields a map holding only b.
                        while (hasNextEntry()) {
                            val k0 = key()
                            val v0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0[k0] = v0
                        }
                        col0
                    }
                VERSION_DESCRIPTOR.index -> builder.version = deserializeString()
                // Follows the same null-dropping rule as binaryMediaTypes.
                WARNINGS_DESCRIPTOR.index -> builder.warnings = deserializer.deserializeList(WARNINGS_DESCRIPTOR)  {
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                // A null index means the object has no more members, which ends the loop; indexes
                // that match no descriptor fall to skipValue, so new server fields are ignored
                // instead of failing the parse.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
