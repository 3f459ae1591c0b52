/*
 * Reads the response of the call that fetches one resource. deserialize hands any non-success
 * status to throwGetResourceError and otherwise fills a GetResourceResponse builder from the JSON
 * body. The error path parses the restJson1 error code, picks a typed exception for three known
 * codes and a generic ApiGatewayException for the rest, sets error metadata in one place and
 * throws. The body reader maps five JSON fields onto the builder, reading resourceMethods as a map
 * of Method documents.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetResourceResponse
import aws.sdk.kotlin.services.apigateway.model.Method
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetResourceOperationDeserializer : HttpDeserializer.NonStreaming<GetResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetResourceResponse {
        if (!call.response.status.isSuccess()) {
            throwGetResourceError(context, call, payload)
        }

        val builder = GetResourceResponse.Builder()
        // An absent body yields a response with all members unset.
        if (payload != null) {
            deserializeGetResourceOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwGetResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call carries the payload on its response, so each typed error deserializer can
    // read the body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body itself can't be parsed, the thrown exception wraps the cause and its
    // metadata has no error details.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null) // add ASE metadata to unknown exceptions
        throw exception
    }
    // BadRequestException has no branch here, so that code ends in the generic branch with its
    // message, unlike in throwGetRequestValidatorsError.
    val e = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> {
            // error case — return an exception with error message extracted from payload
            ApiGatewayException(errorDetails.message)
        }
    }
    // Metadata is set once for every branch, so each thrown exception carries the wrapped response
    // and the parsed details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetResourceOperationBody(builder: GetResourceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val PARENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("parentId"))
    val PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("path"))
    val PATHPART_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pathPart"))
    val RESOURCEMETHODS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("resourceMethods"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(PARENTID_DESCRIPTOR)
        field(PATH_DESCRIPTOR)
        field(PATHPART_DESCRIPTOR)
        field(RESOURCEMETHODS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                PARENTID_DESCRIPTOR.index -> builder.parentId = deserializeString()
                PATH_DESCRIPTOR.index -> builder.path = deserializeString()
                PATHPART_DESCRIPTOR.index -> builder.pathPart = deserializeString()
                // Entries are put in the order read, so a later duplicate key overwrites an
                // earlier one; two "GET" keys keep the second Method.
                RESOURCEMETHODS_DESCRIPTOR.index -> builder.resourceMethods = deserializer.deserializeMap(RESOURCEMETHODS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, Method>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // null values are consumed and left out of the map
                        val value0 = if (nextHasValue()) { deserializeMethodDocument(deserializer) } else { deserializeNull(); continue }
                        col0[key0] = value0
                    }
                    col0
                }
                // The null index marks the end of the object; unknown fields are skipped so that
                // extra response members don't break parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
