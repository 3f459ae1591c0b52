/*
 * Reads the response of the call that lists request validators. deserialize hands any non-success
 * status to throwGetRequestValidatorsError; otherwise it fills a response builder from the JSON
 * body when there is one. The error path parses the restJson1 error code and throws the matching
 * typed service exception, each tagged with metadata from the response. The body reader walks the
 * JSON object field by field, collecting the "item" array into items and "position" into position
 * and skipping every other field.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetRequestValidatorsResponse
import aws.sdk.kotlin.services.apigateway.model.RequestValidator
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

class GetRequestValidatorsOperationDeserializer : HttpDeserializer.NonStreaming<GetRequestValidatorsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetRequestValidatorsResponse {
        // throwGetRequestValidatorsError returns Nothing, so the code below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) {
            throwGetRequestValidatorsError(context, call, payload)
        }

        val builder = GetRequestValidatorsResponse.Builder()
        // A null payload leaves every member of the builder unset instead of failing.
        if (payload != null) {
            deserializeGetRequestValidatorsOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwGetRequestValidatorsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call carries the payload on its response, so each typed error deserializer and
    // the metadata step can read the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A body that can't be parsed as a restJson1 error becomes a generic ApiGatewayException that
    // wraps the cause, with metadata from the response and no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }
    // Codes are matched as exact strings, and each known code is built by its own deserializer; an
    // unknown or null code falls to a generic ApiGatewayException carrying the parsed message, so
    // code NotFoundException throws what NotFoundExceptionDeserializer returns.
    when (errorDetails.code) {
        "UnauthorizedException" -> throw UnauthorizedExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "BadRequestException" -> throw BadRequestExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "NotFoundException" -> throw NotFoundExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "TooManyRequestsException" -> throw TooManyRequestsExceptionDeserializer()
            .deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        else -> throw ApiGatewayException(errorDetails.message)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
    }
}

internal fun deserializeGetRequestValidatorsOperationBody(builder: GetRequestValidatorsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The JSON name "item" is mapped to the builder's items property.
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("position"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEMS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex gives null once the object ends, which exits the loop; fields
        // matching no descriptor are skipped.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ITEMS_DESCRIPTOR.index -> builder.items = deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                    val col0 = mutableListOf<RequestValidator>()
                    while (hasNextElement()) {
                        // A null element inside the array fails the whole parse instead of being
                        // dropped, unlike null values in the resourceMethods map read by
                        // deserializeGetResourceOperationBody.
                        val el0 = if (nextHasValue()) {
                            deserializeRequestValidatorDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'items'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                POSITION_DESCRIPTOR.index -> builder.position = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
