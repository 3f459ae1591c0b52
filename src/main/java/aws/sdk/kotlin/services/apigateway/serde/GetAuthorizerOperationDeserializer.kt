/*
 * Turns the HTTP reply of the GetAuthorizer call into a GetAuthorizerResponse or into a thrown
 * exception. The deserializer class checks the status first. A non-success status goes to
 * throwGetAuthorizerError, which returns Nothing, so body parsing runs only on success.
 * deserializeGetAuthorizerOperationBody fills a builder from the JSON payload key by key, and the
 * class then calls correctErrors and build on that same builder. On the error path the error code
 * is read from the headers and payload, and it picks a typed exception, with ApiGatewayException
 * as the fallback.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.AuthorizerType
import aws.sdk.kotlin.services.apigateway.model.GetAuthorizerResponse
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

class GetAuthorizerOperationDeserializer : HttpDeserializer.NonStreaming<GetAuthorizerResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?
    ): GetAuthorizerResponse {
        val response = call.response
        // Any status outside the success range ends here, because throwGetAuthorizerError always
        // throws, so the builder below is reached only for successful replies.
        if (!response.status.isSuccess()) {
            throwGetAuthorizerError(context, call, payload)
        }
        val builder = GetAuthorizerResponse.Builder()
        // A null payload skips parsing entirely, so the builder keeps its defaults when
        // correctErrors and build run.
        payload?.let { deserializeGetAuthorizerOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetAuthorizerError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The typed error deserializers and the metadata receive a copy of the call whose response is
    // built with the payload bytes already read, not the original response.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error headers or body cannot be parsed at all, the parse failure becomes the cause of
    // an ApiGatewayException, and its metadata gets null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            it.setAseErrorMetadata(wrappedCall.response, null)
        }
    }

    // The parsed code picks the exception type: a code of NotFoundException goes to
    // NotFoundExceptionDeserializer, while any code not listed falls to a plain
    // ApiGatewayException carrying the parsed message. Each branch attaches the wrapped response
    // and error details before the throw.
    throw when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { it.setAseErrorMetadata(wrappedResponse, errorDetails) }
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { it.setAseErrorMetadata(wrappedResponse, errorDetails) }
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { it.setAseErrorMetadata(wrappedResponse, errorDetails) }
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { it.setAseErrorMetadata(wrappedResponse, errorDetails) }
        else -> ApiGatewayException(errorDetails.message)
            .also { it.setAseErrorMetadata(wrappedResponse, errorDetails) }
    }
}

/**
 * Reads the success body as one JSON object and copies each recognised key into the builder. A key
 * absent from the payload leaves its builder field untouched.
 */
internal fun deserializeGetAuthorizerOperationBody(builder: GetAuthorizerResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These JSON names must match the wire keys exactly. A key whose name matches no descriptor
    // falls to skipValue, and its builder field stays unset.
    val AUTHTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authType"))
    val AUTHORIZERCREDENTIALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizerCredentials"))
    val AUTHORIZERRESULTTTLINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("authorizerResultTtlInSeconds"))
    val AUTHORIZERURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizerUri"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val IDENTITYSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("identitySource"))
    val IDENTITYVALIDATIONEXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("identityValidationExpression"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    // The wire key is spelled providerARNs, while the builder property is providerArns.
    val PROVIDERARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("providerARNs"))
    // Declared with Enum kind, but the value arrives as a JSON string and is converted by
    // AuthorizerType.fromValue below.
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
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
        // Repeats until findNextFieldIndex returns null at the end of the object. Unrecognised
        // keys are consumed with skipValue, so extra fields in a reply do not stop parsing.
        loop@while(true) {
            when(findNextFieldIndex()) {
                AUTHTYPE_DESCRIPTOR.index -> builder.authType = deserializeString()
                AUTHORIZERCREDENTIALS_DESCRIPTOR.index -> builder.authorizerCredentials = deserializeString()
                AUTHORIZERRESULTTTLINSECONDS_DESCRIPTOR.index -> builder.authorizerResultTtlInSeconds = deserializeInt()
                AUTHORIZERURI_DESCRIPTOR.index -> builder.authorizerUri = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                IDENTITYSOURCE_DESCRIPTOR.index -> builder.identitySource = deserializeString()
                IDENTITYVALIDATIONEXPRESSION_DESCRIPTOR.index -> builder.identityValidationExpression = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PROVIDERARNS_DESCRIPTOR.index -> builder.providerArns =
                    deserializer.deserializeList(PROVIDERARNS_DESCRIPTOR) {
                        // Elements are kept in wire order. A null entry throws
                        // DeserializationException instead of being dropped, so ["a", null] fails
                        // the whole response.
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else throw DeserializationException("Invalid server response, missing required field from 'providerARNs'.")
                            col0.add(el0)
                        }
                        col0
                    }
                TYPE_DESCRIPTOR.index -> builder.type = AuthorizerType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

}
