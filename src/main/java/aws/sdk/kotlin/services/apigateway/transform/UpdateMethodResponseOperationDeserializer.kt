/*
 * Turns the HTTP response of an API Gateway UpdateMethodResponse call into either a response
 * object or a thrown exception. The deserializer class checks the status first. On failure it
 * hands the call to throwUpdateMethodResponseError, which buffers the body, reads the restJson1
 * error code and picks an exception type. On success the body bytes go to
 * deserializeUpdateMethodResponseOperationBody, which fills a builder before correctErrors and
 * build run.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.UpdateMethodResponseResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UpdateMethodResponseOperationDeserializer : HttpDeserialize<UpdateMethodResponseResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateMethodResponseResponse {
        val response = call.response
        // throwUpdateMethodResponseError returns Nothing, so a non-success status never reaches
        // the builder.
        if (!response.status.isSuccess()) throwUpdateMethodResponseError(context, call)

        val builder = UpdateMethodResponseResponse.Builder()
        // When readAll yields null, parsing is skipped and every field stays unset until
        // correctErrors.
        response.body.readAll()?.let { deserializeUpdateMethodResponseOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwUpdateMethodResponseError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once here; wrappedCall carries a response built from these bytes, so the
    // per-code deserializers and the error metadata all work from the same buffered payload.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error envelope itself cannot be parsed, a generic ApiGatewayException wraps the
        // cause, and its metadata gets the response but null error details.
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Codes are matched as exact strings, so "NotFoundException" goes to
    // NotFoundExceptionDeserializer. Any other code yields a plain ApiGatewayException carrying
    // the parsed message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata is attached after the branch is chosen, so the generic case carries the response
    // and error details as well.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeUpdateMethodResponseOperationBody(builder: UpdateMethodResponseResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val RESPONSEMODELS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseModels"))
    val RESPONSEPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("responseParameters"))
    val STATUSCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("statusCode"))
    // Registering the three field descriptors lets findNextFieldIndex map a JSON key to the index
    // of its descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RESPONSEMODELS_DESCRIPTOR)
        field(RESPONSEPARAMETERS_DESCRIPTOR)
        field(STATUSCODE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Keys may arrive in any order. A null index ends the object, and unknown keys are
            // skipped so that extra fields do not stop parsing.
            when (findNextFieldIndex()) {
                // A repeated key replaces the whole map, so the last occurrence wins.
                RESPONSEMODELS_DESCRIPTOR.index -> builder.responseModels = run {
                    val col0 = mutableMapOf<kotlin.String, kotlin.String>()
                    deserializer.deserializeMap(RESPONSEMODELS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key = key()
                            val value = if (nextHasValue()) { deserializeString() } else { deserializeNull(); null as kotlin.String? }
                            // Entries whose key is null or whose value is JSON null are dropped,
                            // so {"a":"x","b":null} becomes {a=x}.
                            if (key != null && value != null) col0[key] = value
                        }
                    }
                    col0
                }
                RESPONSEPARAMETERS_DESCRIPTOR.index -> builder.responseParameters = run {
                    val col0 = mutableMapOf<kotlin.String, kotlin.Boolean>()
                    deserializer.deserializeMap(RESPONSEPARAMETERS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key = key()
                            val value = if (nextHasValue()) { deserializeBoolean() } else { deserializeNull(); null as kotlin.Boolean? }
                            // Same dropping rule as the models map, applied to Boolean values:
                            // {"p":true,"q":null} becomes {p=true}.
                            if (key != null && value != null) col0[key] = value
                        }
                    }
                    col0
                }
                STATUSCODE_DESCRIPTOR.index -> builder.statusCode = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
