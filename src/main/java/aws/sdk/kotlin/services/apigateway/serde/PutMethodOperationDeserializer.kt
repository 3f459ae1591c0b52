/*
 * Turns the HTTP response of a PutMethod call into either a PutMethodResponse or a thrown
 * exception. deserialize checks the status first. A non-success status goes to
 * throwPutMethodError, which reads the restJson1 error code and picks a matching exception
 * deserializer. A success status sends the JSON body to deserializePutMethodOperationBody, which
 * fills a PutMethodResponse.Builder field by field as keys arrive. The builder is then finished
 * with correctErrors and build.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.MethodResponse
import aws.sdk.kotlin.services.apigateway.model.PutMethodResponse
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
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class PutMethodOperationDeserializer : HttpDeserializer.NonStreaming<PutMethodResponse> {
    /**
     * The result depends only on the status and the payload bytes; the response body itself is
     * never read here.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutMethodResponse {
        val response = call.response

        // throwPutMethodError returns Nothing, so the builder lines below run only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwPutMethodError(context, call, payload)
        }

        val builder = PutMethodResponse.Builder()

        // A null payload is not an error: the builder is finished with every field left at its
        // default.
        if (payload != null) {
            deserializePutMethodOperationBody(builder, payload)
        }

        // correctErrors runs on every success path before build, including the null-payload case.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always ends by throwing; the Nothing return type lets the caller treat the call as the end of
 * its branch.
 */
internal fun throwPutMethodError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload is attached to a copy of the call so that the per-code deserializers and the
    // error metadata can get the body bytes from wrappedCall rather than the original call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error body cannot be parsed, the result is a generic ApiGatewayException that keeps
    // the parse failure as its cause, and its metadata is set with null error details because no
    // code was found.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).apply { setAseErrorMetadata(this@apply, wrappedCall.response, null) }
    }
    // The dispatch uses the parsed error code: for example, a code of "NotFoundException" builds
    // the exception through NotFoundExceptionDeserializer, while any code not listed falls back to
    // ApiGatewayException with only the parsed message.
    val ex = when(errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata from the parsed details is set on both the matched exceptions and the fallback,
    // using the response that carries the payload.
    ex.apply { setAseErrorMetadata(this@apply, wrappedResponse, errorDetails) }
    throw ex
}

/**
 * Fills builder from a JSON object, and each key that is found overwrites the matching builder
 * property; if the same key appears twice, the later value wins.
 */
internal fun deserializePutMethodOperationBody(
    builder: PutMethodResponse.Builder,
    payload: ByteArray,
) {
val deserializer = JsonDeserializer(payload)
        // The descriptors are rebuilt on every call. findNextFieldIndex results are compared with
        // their index values, so a descriptor that is not registered in OBJ_DESCRIPTOR below would
        // never match.
        val APIKEYREQUIRED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("apiKeyRequired"))
        val AUTHORIZATIONSCOPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("authorizationScopes"))
        val AUTHORIZATIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizationType"))
        val AUTHORIZERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizerId"))
        val HTTPMETHOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("httpMethod"))
        val METHODINTEGRATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("methodIntegration"))
        val METHODRESPONSES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("methodResponses"))
        val OPERATIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("operationName"))
        val REQUESTMODELS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestModels"))
        val REQUESTPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestParameters"))
        val REQUESTVALIDATORID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("requestValidatorId"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(APIKEYREQUIRED_DESCRIPTOR)
            field(AUTHORIZATIONSCOPES_DESCRIPTOR)
            field(AUTHORIZATIONTYPE_DESCRIPTOR)
            field(AUTHORIZERID_DESCRIPTOR)
            field(HTTPMETHOD_DESCRIPTOR)
            field(METHODINTEGRATION_DESCRIPTOR)
            field(METHODRESPONSES_DESCRIPTOR)
            field(OPERATIONNAME_DESCRIPTOR)
            field(REQUESTMODELS_DESCRIPTOR)
            field(REQUESTPARAMETERS_DESCRIPTOR)
            field(REQUESTVALIDATORID_DESCRIPTOR)
        }

        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // Reads keys until findNextFieldIndex returns null at the end of the object.
            loop@while(true) {
                when (findNextFieldIndex()) {
                    APIKEYREQUIRED_DESCRIPTOR.index -> builder.apiKeyRequired = deserializeBoolean()
                    // A JSON null element rejects the whole response: ["a", null] throws
                    // DeserializationException instead of being skipped. Element order is kept.
                    AUTHORIZATIONSCOPES_DESCRIPTOR.index -> builder.authorizationScopes = deserializer.deserializeList(AUTHORIZATIONSCOPES_DESCRIPTOR) {
                            val col0 = mutableListOf<kotlin.String>()
                            while (hasNextElement()) {
                                val el0 = if (nextHasValue()) {
                                            deserializeString()
                                        } else {
                                            throw DeserializationException("Invalid server response, missing required field from 'authorizationScopes'.")
                                        }
                                col0.add(el0)
                            }
                            col0
                        }
                    AUTHORIZATIONTYPE_DESCRIPTOR.index -> builder.authorizationType = deserializeString()
                    AUTHORIZERID_DESCRIPTOR.index -> builder.authorizerId = deserializeString()
                    HTTPMETHOD_DESCRIPTOR.index -> builder.httpMethod = deserializeString()
                    // The nested integration object is read by a separate document deserializer
                    // that uses the same JsonDeserializer, so it continues from the current
                    // position.
                    METHODINTEGRATION_DESCRIPTOR.index -> builder.methodIntegration = deserializeIntegrationDocument(deserializer)
                    // Each entry maps a key to a MethodResponse read by
                    // deserializeMethodResponseDocument. A null value throws, and a repeated key
                    // replaces the earlier entry.
                    METHODRESPONSES_DESCRIPTOR.index -> builder.methodResponses = deserializer.deserializeMap(METHODRESPONSES_DESCRIPTOR) {
                            val col0 = mutableMapOf<kotlin.String, MethodResponse>()
                            while(hasNextEntry()) {
                                val k0 = key()
                                val v0 = if (nextHasValue()) {
                                            deserializeMethodResponseDocument(deserializer)
                                        } else {
                                            throw DeserializationException("Invalid server response, missing required field from 'methodResponses'.")
                                        }
                                col0[k0] = v0
                            }
                            col0
                        }
                    OPERATIONNAME_DESCRIPTOR.index -> builder.operationName = deserializeString()
                    // The same rule applies as for methodResponses, but with string values: {"a":
                    // null} throws, while {} gives an empty map rather than leaving the property
                    // unset.
                    REQUESTMODELS_DESCRIPTOR.index -> builder.requestModels = deserializer.deserializeMap(REQUESTMODELS_DESCRIPTOR) {
                            val col0 = mutableMapOf<kotlin.String, kotlin.String>()
                            while(hasNextEntry()) {
                                val k0 = key()
                                val v0 = if (nextHasValue()) {
                                            deserializeString()
                                        } else {
                                            throw DeserializationException("Invalid server response, missing required field from 'requestModels'.")
                                        }
                                col0[k0] = v0
                            }
                            col0
                        }
                    // Values are booleans, so {"k": true} stores k -> true; null values throw just
                    // as they do in the other maps.
                    REQUESTPARAMETERS_DESCRIPTOR.index -> builder.requestParameters = deserializer.deserializeMap(REQUESTPARAMETERS_DESCRIPTOR) {
                            val col0 = mutableMapOf<kotlin.String, kotlin.Boolean>()
                            while(hasNextEntry()) {
                                val k0 = key()
                                val v0 = if (nextHasValue()) {
                                            deserializeBoolean()
                                        } else {
                                            throw DeserializationException("Invalid server response, missing required field from 'requestParameters'.")
                                        }
                                col0[k0] = v0
                            }
                            col0
                        }
                    REQUESTVALIDATORID_DESCRIPTOR.index -> builder.requestValidatorId = deserializeString()
                    // A null index means the object has ended. Any other index that matches no
                    // descriptor is skipped with skipValue, so unknown keys are ignored instead of
                    // failing the parse.
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
}
