/*
 * Turns the HTTP response of an UpdateDeployment call into either an UpdateDeploymentResponse or a
 * thrown exception. deserialize checks the status first. On failure, throwUpdateDeploymentError
 * reads the restJson1 error code and hands off to a per-error deserializer. On success,
 * deserializeUpdateDeploymentOperationBody fills a builder from the JSON payload, and
 * correctErrors and build then produce the result. The error path never returns, so body parsing
 * only runs for success statuses.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.MethodSnapshot
import aws.sdk.kotlin.services.apigateway.model.UpdateDeploymentResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

public class UpdateDeploymentOperationDeserializer : HttpDeserializer.NonStreaming<UpdateDeploymentResponse> {
	override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateDeploymentResponse {
		val response = call.response

		// throwUpdateDeploymentError returns Nothing, so control never reaches body parsing on a
		// non-success status.
		if (!response.status.isSuccess()) throwUpdateDeploymentError(context, call, payload)

		val builder = UpdateDeploymentResponse.Builder()

		// A null payload leaves every builder field unset before correctErrors runs.
		if (payload != null) {
        deserializeUpdateDeploymentOperationBody(builder, payload)
        }
		builder.correctErrors()

		return builder.build()
	}
}

internal fun throwUpdateDeploymentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached to the response and the call copied, so the per-error
    // deserializers and the metadata get a response carrying the body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error envelope itself cannot be parsed, a generic ApiGatewayException wrapping the
    // cause is thrown with response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also { aseEx ->
            aseEx.setAseErrorMetadata(wrappedCall.response, null)
        }
    }

    // Codes are matched as exact strings. Any code not listed falls back to a plain
    // ApiGatewayException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
"ServiceUnavailableException" -> ServiceUnavailableExceptionDeserializer().deserialize(context, wrappedCall, payload)
"UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
"BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
"NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
"TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
"ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)

        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, including the fallback.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw ex
}

/**
 * Reads the JSON object field by field in whatever order the keys arrive, assigning known fields
 * to the builder.
 */
internal fun deserializeUpdateDeploymentOperationBody(builder: UpdateDeploymentResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val APISUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("apiSummary"))
    // The inner map of apiSummary appears only as a map value, so its descriptor has no serial
    // name.
    val APISUMMARY_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map)
    val CREATEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdDate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APISUMMARY_DESCRIPTOR)
        field(CREATEDDATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex gives null at the end of the object, which breaks the labelled
            // loop. Unknown keys go to skipValue, so extra fields are ignored.
            when (findNextFieldIndex()) {
                // apiSummary is a two-level map, for example {"/pets": {"GET": {...}}} yields
                // apiSummary["/pets"]["GET"] as a MethodSnapshot.
                APISUMMARY_DESCRIPTOR.index -> builder.apiSummary = deserializer.deserializeMap(APISUMMARY_DESCRIPTOR) {
                            val col0 = mutableMapOf<String, Map<String, MethodSnapshot>>()
        while (hasNextEntry()) {
            val key0 = key()
            // A JSON null as an outer value is rejected with DeserializationException rather than
            // stored.
            val value0 = if (nextHasValue()) {
                val col1 = deserializer.deserializeMap(APISUMMARY_C0_DESCRIPTOR) {
            val col2 = mutableMapOf<String, MethodSnapshot>()
        while (hasNextEntry()) {
            val key1 = key()
            // The same null check applies to each inner value.
            val value1 = if (nextHasValue()) {
                // The nested snapshot is read in place from the same deserializer, so the stream
                // position stays in step.
                deserializeMethodSnapshotDocument(deserializer)
            } else {
                throw DeserializationException("Invalid server response, missing required field from 'apiSummary'.")
            }
            col2[key1] = value1
        }
            col2
}

                col1
            } else {
                throw DeserializationException("Invalid server response, missing required field from 'apiSummary'.")
            }
            // A repeated key overwrites the entry stored earlier.
            col0[key0] = value0
        }
        col0
                }
                // createdDate is read as numeric seconds since the epoch.
                CREATEDDATE_DESCRIPTOR.index -> builder.createdDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
