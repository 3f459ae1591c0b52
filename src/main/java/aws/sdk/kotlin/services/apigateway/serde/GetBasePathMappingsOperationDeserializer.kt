/*
 * Reads the reply to a GetBasePathMappings call: a 2xx reply has its JSON body parsed into a
 * GetBasePathMappingsResponse, and any other status becomes a thrown service exception.
 * deserialize is the entry point. It hands failures to throwGetBasePathMappingsError, which never
 * returns. It hands successful bodies to deserializeGetBasePathMappingsOperationBody, which fills
 * the builder field by field before deserialize builds it.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.BasePathMapping
import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingsResponse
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

public class GetBasePathMappingsOperationDeserializer : HttpDeserializer.NonStreaming<GetBasePathMappingsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetBasePathMappingsResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // The error function has return type Nothing, so control never reaches the builder
            // code after a failed status.
            throwGetBasePathMappingsError(context, call, payload)
        }
        val builder = GetBasePathMappingsResponse.Builder()
        // An absent body leaves every builder field unset, and correctErrors and build still run
        // in that case.
        payload?.let {
            deserializeGetBasePathMappingsOperationBody(builder, it)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetBasePathMappingsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read into a byte array, so it is attached to a copy of the
    // response and call; the per-code deserializers and the metadata receive that copy.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If even the generic error shape cannot be parsed, the thrown exception carries the
        // response metadata but no error details, with the parse failure as its cause.
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Codes are matched exactly; any code not listed yields a plain ApiGatewayException with the
    // server's message, and whichever exception results gets metadata attached before the throw.
    val ex = when (errorDetails.code) {
        "UnauthorizedException" -> {
            UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "BadRequestException" -> {
            BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "NotFoundException" -> {
            NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "TooManyRequestsException" -> {
            TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        else -> ApiGatewayException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetBasePathMappingsOperationBody(builder: GetBasePathMappingsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The list is read from the JSON key "item" and stored in builder.items; these descriptors are
    // rebuilt on every call.
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("position"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEMS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop, and
            // unknown keys are skipped: for {"item":[a,b],"position":"p","x":1}, items gets two
            // entries, position gets "p" and x is ignored.
            when (findNextFieldIndex()) {
                ITEMS_DESCRIPTOR.index -> builder.items =
                    deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                        val col0 = mutableListOf<BasePathMapping>()
                        while (hasNextElement()) {
                            // A JSON null inside the list is rejected rather than stored, so the
                            // resulting list never holds nulls.
                            if (!nextHasValue()) {
                                throw DeserializationException("Invalid server response, missing required field from 'items'.")
                            }
                            val el0 = deserializeBasePathMappingDocument(deserializer)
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
