/*
 * Turns a GetDomainNames HTTP response into a page of domain names or a thrown exception. A failed
 * status goes to throwGetDomainNamesError, which never returns. Otherwise the optional JSON body
 * fills a builder with the item list and the position token, and correctErrors and build finish
 * it. Each list element is read by deserializeDomainNameDocument on the same JSON reader.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.DomainName
import aws.sdk.kotlin.services.apigateway.model.GetDomainNamesResponse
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

class GetDomainNamesOperationDeserializer : HttpDeserializer.NonStreaming<GetDomainNamesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetDomainNamesResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwGetDomainNamesError(context, call, payload)
        }
        val builder = GetDomainNamesResponse.Builder()
        if (payload != null) {
            deserializeGetDomainNamesOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. The four modeled codes get their own exception types. Anything else, a missing
 * code included, ends as an ApiGatewayException with the server's message.
 */
internal fun throwGetDomainNamesError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The response is rewrapped around the bytes already read, so the error deserializers and the
    // metadata can read the body again.
    val wrappedCall = call.copy(response = call.response.withPayload(payload))
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        // If the error body cannot be parsed, the thrown exception keeps the parse failure as its
        // cause and carries metadata without error details.
        val ex = ApiGatewayException("Failed to parse response as 'restJson1' error", err)
        ex.setAseErrorMetadata(wrappedCall.response, errorDetails = null)
        throw ex
    }

    // A null code becomes the empty string, which matches no branch and falls through to the
    // generic exception below, as an unmodeled code does.
    when (errorDetails.code ?: "") {
        "BadRequestException" -> {
            val ex = BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedCall.response, errorDetails)
            throw ex
        }

        "NotFoundException" -> {
            val ex = NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedCall.response, errorDetails)
            throw ex
        }

        "TooManyRequestsException" -> {
            val ex = TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedCall.response, errorDetails)
            throw ex
        }

        "UnauthorizedException" -> {
            val ex = UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
            ex.setAseErrorMetadata(wrappedCall.response, errorDetails)
            throw ex
        }
    }
    // Reached only when no branch above has thrown.
    val ex = ApiGatewayException(errorDetails.message)
    ex.setAseErrorMetadata(wrappedCall.response, errorDetails)
    throw ex
}

internal fun deserializeGetDomainNamesOperationBody(builder: GetDomainNamesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The JSON key is "item", singular, while the builder property is items, so a body using
    // "items" would be skipped as unknown.
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("position"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                field(ITEMS_DESCRIPTOR)
                field(POSITION_DESCRIPTOR)
            }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            when (findNextFieldIndex()) {
                // The list is built fresh each time the key appears. An empty array gives an empty
                // list, and a repeated key replaces the earlier list.
                ITEMS_DESCRIPTOR.index -> builder.items =
                    deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                        val col0 = mutableListOf<DomainName>()
                        while (hasNextElement()) {
                            // A null array element aborts the whole response with
                            // DeserializationException instead of being dropped.
                            val el0 = if (nextHasValue()) { deserializeDomainNameDocument(deserializer) } else { throw DeserializationException("Invalid server response, missing required field from 'items'.") }
                            col0.add(el0)
                        }
                        col0
                    }
                POSITION_DESCRIPTOR.index -> builder.position = deserializeString()
                // Ends the loop once the object has no more keys. Unknown keys fall to skipValue
                // so that later fields still line up.
                null -> break
                else -> skipValue()
            }
        }
    }
}
