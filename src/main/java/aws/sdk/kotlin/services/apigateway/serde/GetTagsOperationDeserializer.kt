/*
 * Turns the HTTP reply to a tag lookup into either a GetTagsResponse or a thrown exception.
 * Non-success statuses go to throwGetTagsError, which reads the error code from the headers and
 * body and throws a typed exception. Success responses are parsed by
 * deserializeGetTagsOperationBody into the builder, which reads only the "tags" map of string
 * values.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetTagsResponse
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

internal class GetTagsOperationDeserializer : HttpDeserializer.NonStreaming<GetTagsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetTagsResponse {
        val response = call.response
        // Because throwGetTagsError returns Nothing, the builder is only created for success
        // statuses.
        if (!response.status.isSuccess()) throwGetTagsError(context, call, payload)
        val builder = GetTagsResponse.Builder()

        // An absent body still yields a response, with tags left unset.
        if (payload != null) {
            deserializeGetTagsOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwGetTagsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Wrapping the read payload back into the call lets the per-code deserializers read the body
    // again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Four codes have typed exceptions here; every other code gets a generic ApiGatewayException
    // carrying the parsed message.
    val ex = when (errorDetails.code) {
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetTagsOperationBody(builder: GetTagsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Only the "tags" field is known; the loop below skips everything else in the object.
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TAGS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                TAGS_DESCRIPTOR.index -> {
                    // For {"tags":{"env":"prod","team":"a"}} the map holds two entries. An empty
                    // object gives an empty map, and a repeated "tags" field replaces the earlier
                    // map.
                    builder.tags = run {
                        val col0 = mutableMapOf<String, String>()
                        deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                            while (hasNextEntry()) {
                                val key0 = key()
                                // A null tag value fails the whole parse with
                                // DeserializationException.
                                val value0 = if (nextHasValue()) {
                                    deserializeString()
                                } else {
                                    throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                                }
                                // A key repeated within the object overwrites its earlier value,
                                // so the last one wins.
                                col0[key0] = value0
                            }
                        }
                        col0
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
