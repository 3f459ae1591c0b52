/*
 * Turns the HTTP response of a GetSdkType call into either a GetSdkTypeResponse or a thrown
 * service exception. deserialize checks the status first. A non-success status goes to
 * throwGetSdkTypeError, which reads the restJson1 error code and picks a matching exception
 * deserializer. A success with a body goes to deserializeGetSdkTypeOperationBody, which fills the
 * builder field by field. correctErrors and build then run on that builder.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetSdkTypeResponse
import aws.sdk.kotlin.services.apigateway.model.SdkConfigurationProperty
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Deserializer for GetSdkType operation
 *
 * OperationDeserializer transforms an [HttpResponse] into the associated operation output type.
 */
public class GetSdkTypeOperationDeserializer : HttpDeserializer.NonStreaming<GetSdkTypeResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetSdkTypeResponse {
        val response = call.response
        // throwGetSdkTypeError returns Nothing, so the lines below run only for success statuses.
        if (!response.status.isSuccess()) throwGetSdkTypeError(context, call, payload)
        val builder = GetSdkTypeResponse.Builder()
        // A null payload leaves every field unset, but correctErrors and build still run.
        if (payload != null) deserializeGetSdkTypeOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. The call is copied with the already-read payload, so each per-code deserializer
 * receives the body through wrappedCall.
 */
internal fun throwGetSdkTypeError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the headers and body can't be parsed as a restJson1 error, a generic ApiGatewayException
    // is thrown with the parse failure as its cause.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response)
        throw err
    }
    // The code is matched exactly against four names. Any other code, including null, falls to the
    // else branch and gives an ApiGatewayException carrying the parsed message.
    val err = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> {
            // fallback to generic service exception
            ApiGatewayException(errorDetails.message)
        }
    }
    // Metadata from the wrapped response and the parsed error details is attached to whichever
    // exception was chosen.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

/**
 * The descriptors are rebuilt on every call. Registering them in OBJ_DESCRIPTOR gives each one the
 * index that findNextFieldIndex reports.
 */
internal fun deserializeGetSdkTypeOperationBody(builder: GetSdkTypeResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CONFIGURATIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("configurationProperties"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val FRIENDLYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("friendlyName"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATIONPROPERTIES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(FRIENDLYNAME_DESCRIPTOR)
        field(ID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Returns a registered field's index, null when the object ends, or an unmatched index
            // for an unknown key. skipValue consumes unknown keys, so extra fields are ignored.
            when (findNextFieldIndex()) {
                // The finished list replaces the builder's field as a whole. If the key appears
                // twice, the later list overwrites the earlier one.
                CONFIGURATIONPROPERTIES_DESCRIPTOR.index -> builder.configurationProperties = deserializer.deserializeList(CONFIGURATIONPROPERTIES_DESCRIPTOR) {
                    val col0 = mutableListOf<SdkConfigurationProperty>()
                    while (hasNextElement()) {
                        // A JSON null element throws DeserializationException rather than being
                        // skipped, so a single null fails the whole response.
                        val el0 = if (nextHasValue()) {
                            deserializeSdkConfigurationPropertyDocument(deserializer)
                        } else throw DeserializationException("Invalid server response, missing required field from 'configurationProperties'.")
                        col0.add(el0)
                    }
                    col0
                }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                FRIENDLYNAME_DESCRIPTOR.index -> builder.friendlyName = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
