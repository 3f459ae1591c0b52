/*
 * Turns the HTTP response of a GetUsagePlanKey call into a GetUsagePlanKeyResponse, or throws an
 * exception built from the error body. On a success status, the body is read once and its JSON
 * fields id, name, type and value are copied into a response builder. On any other status,
 * throwGetUsagePlanKeyError reads the body instead and picks an exception type from the restJson1
 * error code. It then passes a copy of the call that carries those bytes to that type's
 * deserializer.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetUsagePlanKeyResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetUsagePlanKeyOperationDeserializer : HttpDeserialize<GetUsagePlanKeyResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetUsagePlanKeyResponse {
        val response = call.response

        // throwGetUsagePlanKeyError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwGetUsagePlanKeyError(context, call)

        val builder = GetUsagePlanKeyResponse.Builder()
        val payload = response.body.readAll()
        // A null body leaves every field unset rather than failing.
        if (payload != null) {
            deserializeGetUsagePlanKeyOperationBody(builder, payload)
        }


        // Runs on the builder before build, whether or not a body was parsed.
        builder.correctErrors()

        return builder.build()
    }
}

private suspend fun throwGetUsagePlanKeyError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body stream was just drained by readAll, so the wrapped response and call carry the
    // bytes for each error deserializer to read again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed, a generic ApiGatewayException is thrown instead, keeping
    // the parse failure as its cause and null error details.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Codes are matched exactly, and any other code becomes a plain ApiGatewayException holding
    // the parsed message.
    val e = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Every exception from the match above gets the response metadata and parsed error details
    // before it is thrown.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

private fun deserializeGetUsagePlanKeyOperationBody(builder: GetUsagePlanKeyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Field indexes follow the order of the field() calls below, and the when branches match on
    // those indexes.
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Returns null at the end of the object, and unknown keys are skipped. For example,
            // {"id":"k1","extra":1} sets only id.
            when (findNextFieldIndex()) {
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                VALUE_DESCRIPTOR.index -> builder.value = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
