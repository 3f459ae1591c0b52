/*
 * Turns the HTTP response of an API Gateway CreateStage call into a CreateStageResponse or a
 * thrown ApiGatewayException. The deserialize method checks the status first. A non-success status
 * goes to throwCreateStageError, which reads the restJson1 error code and hands the call to the
 * matching error deserializer. A success status goes to deserializeCreateStageOperationBody, which
 * fills a shared CreateStageResponse.Builder field by field from the JSON body; the builder is
 * then corrected and built. JSON keys the body function does not know are skipped rather than
 * rejected.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.CacheClusterSize
import aws.sdk.kotlin.services.apigateway.model.CacheClusterStatus
import aws.sdk.kotlin.services.apigateway.model.CreateStageResponse
import aws.sdk.kotlin.services.apigateway.model.MethodSetting
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer

/**
 * Non-streaming, so the whole response body arrives at once as the payload byte array, or as null
 * when there is none.
 */
internal class CreateStageOperationDeserializer : HttpDeserializer.NonStreaming<CreateStageResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateStageResponse {
        val response = call.response
        // throwCreateStageError returns Nothing, so the code below only runs for success statuses.
        if (!response.status.isSuccess()) throwCreateStageError(context, call, payload)

        val builder = CreateStageResponse.Builder()
        // With a null payload no fields are set, and the builder keeps its defaults.
        payload?.let { deserializeCreateStageOperationBody(builder, it) }
        // Runs after all parsing and before build, so it sees every field the body set, or none
        // when the payload was null.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateStageError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The original call is left unchanged; wrappedCall carries a response holding these payload
    // bytes, and that response is what the error deserializers and the metadata receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // Both the headers and the body are passed in, so the error code can be found in either of
    // them.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // No error details could be parsed here, so the metadata is attached with null details and
        // the parse failure is kept as the cause.
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Codes are matched as exact strings, for example "NotFoundException" selects
    // NotFoundExceptionDeserializer. Any other code, or a missing one, yields a plain
    // ApiGatewayException carrying the server's message.
    val e: ApiGatewayException = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Applied to every branch above, including the generic fallback, before the exception leaves
    // the function.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

/**
 * The descriptors below are rebuilt on every call, and each is local to this one parse.
 */
internal fun deserializeCreateStageOperationBody(builder: CreateStageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ACCESSLOGSETTINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("accessLogSettings"))
    val CACHECLUSTERENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("cacheClusterEnabled"))
    val CACHECLUSTERSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("cacheClusterSize"))
    val CACHECLUSTERSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("cacheClusterStatus"))
    val CANARYSETTINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("canarySettings"))
    val CLIENTCERTIFICATEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientCertificateId"))
    val CREATEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdDate"))
    val DEPLOYMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentId"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DOCUMENTATIONVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("documentationVersion"))
    val LASTUPDATEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastUpdatedDate"))
    val METHODSETTINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("methodSettings"))
    val STAGENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stageName"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TRACINGENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("tracingEnabled"))
    val VARIABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("variables"))
    val WEBACLARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("webAclArn"))

    // Registering the fields here gives each descriptor the index that findNextFieldIndex reports
    // in the loop below. A field left out of this block would never be matched.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCESSLOGSETTINGS_DESCRIPTOR)
        field(CACHECLUSTERENABLED_DESCRIPTOR)
        field(CACHECLUSTERSIZE_DESCRIPTOR)
        field(CACHECLUSTERSTATUS_DESCRIPTOR)
        field(CANARYSETTINGS_DESCRIPTOR)
        field(CLIENTCERTIFICATEID_DESCRIPTOR)
        field(CREATEDDATE_DESCRIPTOR)
        field(DEPLOYMENTID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DOCUMENTATIONVERSION_DESCRIPTOR)
        field(LASTUPDATEDDATE_DESCRIPTOR)
        field(METHODSETTINGS_DESCRIPTOR)
        field(STAGENAME_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TRACINGENABLED_DESCRIPTOR)
        field(VARIABLES_DESCRIPTOR)
        field(WEBACLARN_DESCRIPTOR)
    }

    // Each pass reads one key, dispatches on its field index and consumes the value. A key that
    // appears twice overwrites the earlier value on the builder.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Nested structs are read by their own document functions. These take the same
                // deserializer and continue from its current position.
                ACCESSLOGSETTINGS_DESCRIPTOR.index -> builder.accessLogSettings = deserializeAccessLogSettingsDocument(deserializer)
                CACHECLUSTERENABLED_DESCRIPTOR.index -> builder.cacheClusterEnabled = deserializeBoolean()
                // The wire string is converted through the enum's fromValue, so the builder holds
                // the typed value and never the raw string.
                CACHECLUSTERSIZE_DESCRIPTOR.index -> builder.cacheClusterSize = deserializeString().let { CacheClusterSize.fromValue(it) }
                CACHECLUSTERSTATUS_DESCRIPTOR.index -> builder.cacheClusterStatus = deserializeString().let { CacheClusterStatus.fromValue(it) }
                CANARYSETTINGS_DESCRIPTOR.index -> builder.canarySettings = deserializeCanarySettingsDocument(deserializer)
                CLIENTCERTIFICATEID_DESCRIPTOR.index -> builder.clientCertificateId = deserializeString()
                // Read as epoch seconds, so a JSON number such as 60 becomes the instant 60
                // seconds after the Unix epoch.
                CREATEDDATE_DESCRIPTOR.index -> builder.createdDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DEPLOYMENTID_DESCRIPTOR.index -> builder.deploymentId = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DOCUMENTATIONVERSION_DESCRIPTOR.index -> builder.documentationVersion = deserializeString()
                LASTUPDATEDDATE_DESCRIPTOR.index -> builder.lastUpdatedDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // The map is filled completely and only then assigned, so an empty JSON object
                // gives an empty map rather than leaving the field unset.
                METHODSETTINGS_DESCRIPTOR.index -> {
                    val col0 = mutableMapOf<String, MethodSetting>()
                    deserializer.deserializeMap(METHODSETTINGS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            // A JSON null entry value aborts the whole response parse with a
                            // DeserializationException, not just this map.
                            val value0 = if (nextHasValue()) deserializeMethodSettingDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'methodSettings'.")
                            // Keys repeated within the object overwrite each other, so the last
                            // occurrence wins.
                            col0[key0] = value0
                        }
                    }
                    builder.methodSettings = col0
                }
                STAGENAME_DESCRIPTOR.index -> builder.stageName = deserializeString()
                // Tags follow the same rules as methodSettings: a null value throws and a repeated
                // key keeps the last value.
                TAGS_DESCRIPTOR.index -> {
                    val col1 = mutableMapOf<String, String>()
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key1 = key()
                            val value1 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                            col1[key1] = value1
                        }
                    }
                    builder.tags = col1
                }
                TRACINGENABLED_DESCRIPTOR.index -> builder.tracingEnabled = deserializeBoolean()
                // Stage variables are read as string-to-string pairs under the same null and
                // duplicate rules as tags.
                VARIABLES_DESCRIPTOR.index -> {
                    val col2 = mutableMapOf<String, String>()
                    deserializer.deserializeMap(VARIABLES_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key2 = key()
                            val value2 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'variables'.")
                            col2[key2] = value2
                        }
                    }
                    builder.variables = col2
                }
                WEBACLARN_DESCRIPTOR.index -> builder.webAclArn = deserializeString()
                // A null index means the end of the object has been reached. Any other unmatched
                // index is an unknown key whose value is skipped, so new server fields do not
                // break parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
