/*
 * Turns the HTTP response of a create-authorizer call into a CreateAuthorizerResponse, or throws a
 * service exception. deserialize checks the status first. A failing status goes to
 * throwCreateAuthorizerError, which reads the restJson1 error code and hands the call to the
 * matching per-error deserializer. A successful response has its JSON body read field by field
 * into a builder through deserializeCreateAuthorizerOperationBody, then the builder is corrected
 * and built. The payload bytes are passed along explicitly, and the error path puts them on a
 * copied call so each error deserializer gets the same body.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.AuthorizerType
import aws.sdk.kotlin.services.apigateway.model.CreateAuthorizerResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer

class CreateAuthorizerOperationDeserializer : HttpDeserializer.NonStreaming<CreateAuthorizerResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateAuthorizerResponse {
        // throwCreateAuthorizerError returns Nothing, so only a success status reaches the builder.
        if (!call.response.status.isSuccess()) throwCreateAuthorizerError(context, call, payload)
        val builder = CreateAuthorizerResponse.Builder()
        // With no body, every field stays unset.
        if (payload != null) deserializeCreateAuthorizerOperationBody(builder, payload)
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwCreateAuthorizerError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload bytes are attached to a copy of the response, and the call is copied around it.
    // Error deserializers and the error metadata can then read the body from wrappedCall, while
    // the incoming call is not modified.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the headers or body cannot be parsed as a restJson1 error, a generic ApiGatewayException
    // wraps the cause. Its metadata gets null details because nothing was parsed.
    val details = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // details.code picks the exception type. For example, "NotFoundException" goes to
    // NotFoundExceptionDeserializer, which receives wrappedCall so it can read the body. Any other
    // code, including a missing one, gives a plain ApiGatewayException that carries only the
    // parsed message.
    val ex = when (details.code) {
"LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
"UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
"BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
"NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
"TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
"ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
else -> ApiGatewayException(details.message)
}

    // Metadata is set from wrappedResponse, so the thrown exception keeps the response together
    // with its body and the parsed error details.
    throw ex.also { setAseErrorMetadata(it, wrappedResponse, details) }
}

private fun deserializeCreateAuthorizerOperationBody(builder: CreateAuthorizerResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AUTHTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authType"))
    val AUTHORIZERCREDENTIALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizerCredentials"))
    val AUTHORIZERRESULTTTLINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("authorizerResultTtlInSeconds"))
    val AUTHORIZERURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizerUri"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val IDENTITYSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("identitySource"))
    val IDENTITYVALIDATIONEXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("identityValidationExpression"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PROVIDERARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("providerARNs"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))

    // Each field descriptor's index is what findNextFieldIndex returns when the body holds that
    // JSON key. The when below matches on those indexes, so a key must be registered here to be
    // recognised.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHTYPE_DESCRIPTOR)
        field(AUTHORIZERCREDENTIALS_DESCRIPTOR)
        field(AUTHORIZERRESULTTTLINSECONDS_DESCRIPTOR)
        field(AUTHORIZERURI_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(IDENTITYSOURCE_DESCRIPTOR)
        field(IDENTITYVALIDATIONEXPRESSION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PROVIDERARNS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are read in whatever order the body lists them, and a repeated key overwrites the
        // earlier value. A null index means the object has ended. Any other unmatched index is
        // skipped, so unexpected keys do not fail the parse.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                AUTHTYPE_DESCRIPTOR.index -> builder.authType = deserializeString()
                AUTHORIZERCREDENTIALS_DESCRIPTOR.index -> builder.authorizerCredentials = deserializeString()
                AUTHORIZERRESULTTTLINSECONDS_DESCRIPTOR.index -> builder.authorizerResultTtlInSeconds = deserializeInt()
                AUTHORIZERURI_DESCRIPTOR.index -> builder.authorizerUri = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                IDENTITYSOURCE_DESCRIPTOR.index -> builder.identitySource = deserializeString()
                IDENTITYVALIDATIONEXPRESSION_DESCRIPTOR.index -> builder.identityValidationExpression = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // providerARNs is read as an array of strings in server order. An element without
                // a value throws a DeserializationException instead of being dropped. An empty
                // array gives an empty list, not null.
                PROVIDERARNS_DESCRIPTOR.index -> builder.providerArns = deserializer.deserializeList(PROVIDERARNS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'providerARNs'.")
                        val el0 = deserializeString()
                        col0.add(el0)
                    }
                    col0
                }
                // type arrives as a plain JSON string and is converted through
                // AuthorizerType.fromValue.
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString().let { AuthorizerType.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
