/*
 * Turns the HTTP response of a GetResources call into a GetResourcesResponse, or into a thrown
 * exception. deserialize checks the status first. On failure, control passes to
 * throwGetResourcesError, which never returns. On success, the body is read in full and handed to
 * deserializeGetResourcesOperationBody, which fills the builder's items and position before
 * correctErrors and build run. The error path reads the body once and rebuilds the call around
 * that payload, so the per-code exception deserializers can read it again.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetResourcesResponse
import aws.sdk.kotlin.services.apigateway.model.Resource
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetResourcesOperationDeserializer : HttpDeserialize<GetResourcesResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetResourcesResponse {
        val response = call.response

        // A non-success status goes to the error path, and throwGetResourcesError returns Nothing,
        // so the code below runs only for successful responses.
        if(!response.status.isSuccess()) {
            throwGetResourcesError(context, call)
        }

        val builder = GetResourcesResponse.Builder()

        // When readAll yields null, the builder is left untouched and items and position stay
        // unset.
        response.body.readAll()?.let {
            builder.deserializeGetResourcesOperationBody(it)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal suspend fun throwGetResourcesError(context: ExecutionContext, call: HttpCall): Nothing  {
    // Reading consumes the body stream, so the bytes are wrapped back into a copied response and
    // call, and wrappedCall is what the per-code deserializers receive.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error details themselves cannot be parsed, a generic ApiGatewayException is
        // thrown with the parse failure as its cause and response metadata but no error details.
        val apiException = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        apiException.setAseErrorMetadata(wrappedResponse, null)
        throw apiException
    }

    // The parsed error code picks the exception type, and any unrecognised code falls back to a
    // generic ApiGatewayException carrying the parsed message.
    val exception = when(errorDetails.code) {
        "UnauthorizedException"  -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException"  -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException"  -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException"  -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Response and error-detail metadata are attached to whichever exception was chosen before it
    // is thrown.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails as AwsErrorDetails)
    throw exception
}

internal fun GetResourcesResponse.Builder.deserializeGetResourcesOperationBody(payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors map the JSON keys "item" and "position" onto the builder's items and
    // position.
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("position"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEMS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Fields may arrive in any order, null from findNextFieldIndex ends the object, and
            // unknown keys are skipped rather than failing the parse.
            when(findNextFieldIndex()) {
                ITEMS_DESCRIPTOR.index ->  {
                    val col0 = mutableListOf<Resource>()
                    deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // JSON null elements are consumed and dropped, so [a, null, b] becomes
                            // a two-element list.
                            if (nextHasValue()) {
                                val el0 = deserializeResourceDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    // An empty JSON array still assigns an empty list rather than leaving items
                    // null.
                    items = col0
                }
                POSITION_DESCRIPTOR.index -> position = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
