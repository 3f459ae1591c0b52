/*
 * Turns the HTTP response of an update usage plan call into either an UpdateUsagePlanResponse or a
 * thrown exception. deserialize checks the status first. A success body is walked key by key:
 * nested quota, throttle and each apiStages element go to their own document readers on the same
 * deserializer, and tags are read as a string map. A failure goes to throwUpdateUsagePlanError,
 * which reads the error code and picks a typed exception deserializer, falling back to
 * ApiGatewayException.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.UpdateUsagePlanResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UpdateUsagePlanOperationDeserializer : HttpDeserializer.NonStreaming<UpdateUsagePlanResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateUsagePlanResponse {
        // throwUpdateUsagePlanError returns Nothing, so only a success status reaches the builder.
        if (!call.response.status.isSuccess()) throwUpdateUsagePlanError(context, call, payload)
        val builder = UpdateUsagePlanResponse.Builder()
        // With no body, every field stays unset.
        if (payload != null) deserializeUpdateUsagePlanOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeUpdateUsagePlanOperationBody(builder: UpdateUsagePlanResponse.Builder, payload: ByteArray) {
    // The descriptors are declared in alphabetical key order; their index values are what
    // findNextFieldIndex returns for a matching key.
    val deserializer = JsonDeserializer(payload)
    val APISTAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("apiStages"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PRODUCTCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("productCode"))
    val QUOTA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("quota"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val THROTTLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("throttle"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { 
        field(APISTAGES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PRODUCTCODE_DESCRIPTOR)
        field(QUOTA_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(THROTTLE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // buildList collects into a fresh list, and the whole list replaces
                // builder.apiStages, so a repeated apiStages key keeps only the last array.
                APISTAGES_DESCRIPTOR.index -> builder.apiStages = buildList { deserializer.deserializeList(APISTAGES_DESCRIPTOR) {
                    while (hasNextElement()) {
                        // A JSON null element fails the whole response rather than being dropped,
                        // so a list such as [{...}, null] throws DeserializationException.
                        val el0 = if (nextHasValue()) {
                                    deserializeApiStageDocument(deserializer)
                                }
                                else throw DeserializationException("Invalid server response, missing required field from 'apiStages'.")
                        add(el0)
                    }
                } }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PRODUCTCODE_DESCRIPTOR.index -> builder.productCode = deserializeString()
                // Nested objects are read by passing the same deserializer, so the reader's
                // position moves past the quota object before the loop looks for the next key.
                QUOTA_DESCRIPTOR.index -> builder.quota = deserializeQuotaSettingsDocument(deserializer)
                TAGS_DESCRIPTOR.index -> builder.tags = buildMap { deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    while (hasNextEntry()) {
                        // The map key is read before its value is checked, so a null value such as
                        // {"env":null} throws after the key is consumed.
                        val k0 = key()
                        val v0 = if (nextHasValue()) {
                                    deserializeString()
                                }
                                else throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                        // put keeps the last value when a key repeats within the tags object.
                        put(k0, v0)
                    }
                } }
                THROTTLE_DESCRIPTOR.index -> builder.throttle = deserializeThrottleSettingsDocument(deserializer)
                // An unknown key such as "extra" goes to skipValue and leaves the builder
                // unchanged.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

internal fun throwUpdateUsagePlanError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // withPayload attaches the byte payload to the response, and wrappedCall carries that response
    // to the typed deserializers and to setAseErrorMetadata.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // If the error envelope itself cannot be parsed, the thrown ApiGatewayException wraps the
        // parse failure as its cause and gets metadata with null error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // Codes are matched exactly. Any code not listed, such as "ServiceUnavailableException",
    // yields a plain ApiGatewayException built from the parsed message.
    val e = when(errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is set after the exception is built, whichever branch made it, so every thrown
    // error carries the response and the parsed error details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}
