/*
 * Turns the HTTP response of a GetSdkTypes call into either a GetSdkTypesResponse or a thrown
 * service exception. A non-success status is routed to throwGetSdkTypesError, which maps the
 * restJson1 error code to one of four exception deserializers. Otherwise the JSON body, when
 * present, fills the builder's items list from the item key. correctErrors and build run on that
 * builder either way.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetSdkTypesResponse
import aws.sdk.kotlin.services.apigateway.model.SdkType
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Deserializer for GetSdkTypes operation
 *
 * OperationDeserializer transforms an [HttpResponse] into the associated operation output type.
 */
public class GetSdkTypesOperationDeserializer : HttpDeserializer.NonStreaming<GetSdkTypesResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): GetSdkTypesResponse {
        val response = call.response
        // throwGetSdkTypesError returns Nothing, so nothing below runs for error statuses.
        if (!response.status.isSuccess()) throwGetSdkTypesError(context, call, payload)
        val builder = GetSdkTypesResponse.Builder()
        if (payload != null) deserializeGetSdkTypesOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws. The call is copied with the already-read payload, so each exception deserializer
 * receives the body through wrappedCall.
 */
internal fun throwGetSdkTypesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing  {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        // When parsing fails there are no error details, so the metadata comes from the response
        // alone.
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // A null code becomes "Unknown", which matches no branch, so the result is a generic
    // ApiGatewayException carrying the parsed message.
    val exception = when (errorDetails.code ?: "Unknown") {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetSdkTypesOperationBody(builder: GetSdkTypesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The wire name is "item", not "items". A body that uses any other key is skipped, and items
    // stays unset.
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("item"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ITEMS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            when (findNextFieldIndex()) {
                // The list is created before deserializeList runs and assigned after it finishes.
                // An empty JSON array therefore sets items to an empty list rather than leaving it
                // null.
                ITEMS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<SdkType>()
                    deserializer.deserializeList(ITEMS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // null elements are consumed but not added to the list
                            val el0 = if (nextHasValue()) {
                                deserializeSdkTypeDocument(deserializer)
                            } else  {
                                deserializeNull()
                                null
                            }
                            // For example, the elements [a, null, b] give a list of two SdkType
                            // values.
                            if (el0 != null) { col0.add(el0) }
                        }
                    }
                    builder.items = col0
                }
                // A null index means the object has no more fields. The value of any unrecognized
                // key is skipped.
                null -> break@loop
                else -> { skipValue() }
            }
        }
    }
}
