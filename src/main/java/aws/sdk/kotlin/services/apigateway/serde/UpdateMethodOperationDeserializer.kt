/*
 * Turns the HTTP response of an UpdateMethod call into either an UpdateMethodResponse or a thrown
 * exception. The deserialize method checks the status first. A non-success status goes to
 * throwUpdateMethodError, which parses the restJson1 error code and picks a typed exception. A
 * success body is read field by field by deserializeUpdateMethodOperationBody into a builder,
 * which is then corrected and built. A null payload still yields a response, with every field left
 * unset.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.MethodResponse
import aws.sdk.kotlin.services.apigateway.model.UpdateMethodResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UpdateMethodOperationDeserializer : HttpDeserializer.NonStreaming<UpdateMethodResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateMethodResponse {
        val response = call.response

        // throwUpdateMethodError returns Nothing, so a failing status never reaches the builder
        // below.
        if (!response.status.isSuccess()) {
            throwUpdateMethodError(context, call, payload)
        }

        val builder = UpdateMethodResponse.Builder()

        // A null payload skips body parsing, and the response is built from an empty builder.
        if (payload != null) {
            deserializeUpdateMethodOperationBody(builder, payload)
        }

        // Runs after parsing and before build, so any adjustment it makes applies to the values
        // read from the body.
        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwUpdateMethodError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read into a ByteArray, so the response is rewrapped with those
    // bytes. The copied call is what the per-code deserializers and the error metadata receive.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }

    // Picks the exception type from the parsed code. For example, "NotFoundException" is routed to
    // NotFoundExceptionDeserializer. Any code not listed here, such as one added later by the
    // service, becomes a plain ApiGatewayException that carries only the parsed message.
    val ex = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is attached after the exception is chosen, so typed and generic exceptions carry
    // the same response and error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Descriptors are built locally on each call. findNextFieldIndex reports a JSON key as the index
 * of the matching descriptor, which selects the branch that fills the builder.
 */
internal fun deserializeUpdateMethodOperationBody(builder: UpdateMethodResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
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
        // Reading continues until findNextFieldIndex returns null at the end of the object. Keys
        // that match no descriptor fall to skipValue, so unknown fields from the service do not
        // fail parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                APIKEYREQUIRED_DESCRIPTOR.index -> builder.apiKeyRequired = deserializeBoolean()
                // Every list element must be present. A body such as ["a", null] throws
                // DeserializationException instead of dropping the null.
                AUTHORIZATIONSCOPES_DESCRIPTOR.index -> builder.authorizationScopes = deserializer.deserializeList(AUTHORIZATIONSCOPES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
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
                // The nested integration object is read by deserializeIntegrationDocument, which
                // is handed the same deserializer the loop is using.
                METHODINTEGRATION_DESCRIPTOR.index -> builder.methodIntegration = deserializeIntegrationDocument(deserializer)
                // Keys are strings and each value is parsed as a MethodResponse. A null value
                // throws. A repeated key keeps the last value, because col0[k0] overwrites the
                // earlier entry.
                METHODRESPONSES_DESCRIPTOR.index -> builder.methodResponses = deserializer.deserializeMap(METHODRESPONSES_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, MethodResponse>()
                    while (hasNextEntry()) {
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
                // Values are plain strings. A null value throws, like the other maps here.
                REQUESTMODELS_DESCRIPTOR.index -> builder.requestModels = deserializer.deserializeMap(REQUESTMODELS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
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
                // Values are booleans. For example, {"method.request.querystring.q": true} gives a
                // map entry of q's key to true. A null value throws.
                REQUESTPARAMETERS_DESCRIPTOR.index -> builder.requestParameters = deserializer.deserializeMap(REQUESTPARAMETERS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, Boolean>()
                    while (hasNextEntry()) {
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
                // A null index means the object has no more keys, which ends parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
