/*
 * Turns the HTTP response of the API Gateway call that reads one method into either a
 * GetMethodResponse or a thrown exception. Failure statuses go to throwGetMethodError, which
 * parses the restJson1 error envelope and chooses the exception by error code. Success bodies go
 * to deserializeGetMethodOperationBody, which fills the builder from the JSON object. The nested
 * integration and method response values are handed to deserializeIntegrationDocument and
 * deserializeMethodResponseDocument. Both local helpers are private, so only the class here calls
 * them.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetMethodResponse
import aws.sdk.kotlin.services.apigateway.model.MethodResponse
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

class GetMethodOperationDeserializer : HttpDeserializer.NonStreaming<GetMethodResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetMethodResponse {
        // throwGetMethodError returns Nothing, so execution continues past this block only on a
        // success status.
        if (!call.response.status.isSuccess()) {
            throwGetMethodError(context, call, payload)
        }
        val builder = GetMethodResponse.Builder()
        // A null payload leaves every field unset, but the builder still passes through
        // correctErrors and build.
        if (payload != null) {
            deserializeGetMethodOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()

    }
}

/**
 * Every path throws. The exception always carries ASE error metadata from wrappedResponse, with
 * null details only when the error envelope could not be parsed.
 */
private fun throwGetMethodError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // RestJsonErrorDeserializer reads the headers and payload. Any exception it throws becomes the
    // cause of a generic ApiGatewayException.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // The when yields the exception instead of throwing in each branch, so metadata is attached in
    // one place below. Only three codes have dedicated types. A BadRequestException code, for
    // example, takes the else branch and becomes a plain ApiGatewayException with the parsed
    // message.
    val ex = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Field descriptors and OBJ_DESCRIPTOR are rebuilt on each call. A key is recognised only if its
 * descriptor is registered in OBJ_DESCRIPTOR and matched in the when below.
 */
private fun deserializeGetMethodOperationBody(builder: GetMethodResponse.Builder, payload: ByteArray) {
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
        loop@while (true) {
            // A null here means the object has no more keys, which ends the loop. Unrecognised
            // keys reach else, where skipValue consumes the value so parsing resumes at the next
            // key.
            when (findNextFieldIndex()) {
                APIKEYREQUIRED_DESCRIPTOR.index -> builder.apiKeyRequired = deserializeBoolean()
                // Elements are appended in document order and duplicates are kept. A single null
                // element, as in ["a", null], aborts the body parse with DeserializationException.
                AUTHORIZATIONSCOPES_DESCRIPTOR.index -> builder.authorizationScopes = deserializer.deserializeList(AUTHORIZATIONSCOPES_DESCRIPTOR) { val col0 = mutableListOf<String>(); while (hasNextElement()) { val el0 = if (nextHasValue()) { deserializeString() } else throw DeserializationException("Invalid server response, missing required field from 'authorizationScopes'.") ; col0.add(el0) }; col0 }
                AUTHORIZATIONTYPE_DESCRIPTOR.index -> builder.authorizationType = deserializeString()
                AUTHORIZERID_DESCRIPTOR.index -> builder.authorizerId = deserializeString()
                HTTPMETHOD_DESCRIPTOR.index -> builder.httpMethod = deserializeString()
                // The nested object is handed to deserializeIntegrationDocument along with the
                // same deserializer, positioned at the methodIntegration value.
                METHODINTEGRATION_DESCRIPTOR.index -> builder.methodIntegration = deserializeIntegrationDocument(deserializer)
                // Each value is a nested object read by deserializeMethodResponseDocument. A null
                // value throws, and a repeated key replaces the earlier entry through put.
                METHODRESPONSES_DESCRIPTOR.index -> builder.methodResponses = deserializer.deserializeMap(METHODRESPONSES_DESCRIPTOR) { val map0 = mutableMapOf<String, MethodResponse>(); while (hasNextEntry()) { val key0 = key(); val v0 = if (nextHasValue()) { deserializeMethodResponseDocument(deserializer) } else throw DeserializationException("Invalid server response, missing required field from 'methodResponses'."); map0.put(key0, v0) }; map0 }
                OPERATIONNAME_DESCRIPTOR.index -> builder.operationName = deserializeString()
                // requestModels maps strings to strings under the same rules for nulls and
                // duplicates as methodResponses.
                REQUESTMODELS_DESCRIPTOR.index -> builder.requestModels = deserializer.deserializeMap(REQUESTMODELS_DESCRIPTOR) { val map0 = mutableMapOf<String, String>(); while (hasNextEntry()) { val key0 = key(); val v0 = if (nextHasValue()) { deserializeString() } else throw DeserializationException("Invalid server response, missing required field from 'requestModels'."); map0.put(key0, v0) }; map0 }
                // Values here are booleans: {"p": true, "q": false} gives p→true and q→false,
                // while {"p": null} throws DeserializationException.
                REQUESTPARAMETERS_DESCRIPTOR.index -> builder.requestParameters = deserializer.deserializeMap(REQUESTPARAMETERS_DESCRIPTOR) { val map0 = mutableMapOf<String, Boolean>(); while (hasNextEntry()) { val key0 = key(); val v0 = if (nextHasValue()) { deserializeBoolean() } else throw DeserializationException("Invalid server response, missing required field from 'requestParameters'."); map0.put(key0, v0) }; map0 }
                REQUESTVALIDATORID_DESCRIPTOR.index -> builder.requestValidatorId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
