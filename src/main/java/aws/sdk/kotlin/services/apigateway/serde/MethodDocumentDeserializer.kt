/*
 * Reads one API Gateway method object from a JSON deserializer into a Method, taking its fields in
 * whatever order they arrive. Each known JSON key has a field descriptor, and the struct loop
 * dispatches on the matched descriptor's index to write into one shared Method.Builder. Nested
 * values are handed off to deserializeIntegrationDocument for the integration and to
 * deserializeMethodResponseDocument for each methodResponses entry, and both read from the same
 * deserializer. After the object ends, the builder gets correctErrors and then build, in that
 * order.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.Method
import aws.sdk.kotlin.services.apigateway.model.MethodResponse
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Returns a Method built from whichever fields appeared; a field missing from the input is never
 * assigned on the builder.
 */
internal fun deserializeMethodDocument(deserializer: Deserializer): Method {
    val builder = Method.Builder()
    // Each descriptor pairs a JSON key with the kind of value expected there; a key not listed in
    // these descriptors is skipped by the loop below, not rejected.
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

    // findNextFieldIndex reports a field by the index its descriptor has in this object
    // descriptor, and the when arms below compare against that index.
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
        // Runs until findNextFieldIndex returns null at the end of the object; a key that appears
        // twice is read twice and the later value overwrites the earlier one.
        loop@while (true) {
            when (findNextFieldIndex()) {
                APIKEYREQUIRED_DESCRIPTOR.index -> builder.apiKeyRequired = deserializeBoolean()
                AUTHORIZATIONSCOPES_DESCRIPTOR.index -> {
                    // The list is assigned even when empty, so an empty JSON array gives an empty
                    // list rather than leaving the property unset; a null element aborts the whole
                    // read with DeserializationException instead of being dropped.
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(AUTHORIZATIONSCOPES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'authorizationScopes'.")
                            col0.add(el0)
                        }
                    }
                    builder.authorizationScopes = col0
                }
                AUTHORIZATIONTYPE_DESCRIPTOR.index -> builder.authorizationType = deserializeString()
                AUTHORIZERID_DESCRIPTOR.index -> builder.authorizerId = deserializeString()
                HTTPMETHOD_DESCRIPTOR.index -> builder.httpMethod = deserializeString()
                // The nested integration object is read by deserializeIntegrationDocument from
                // this same deserializer.
                METHODINTEGRATION_DESCRIPTOR.index -> builder.methodIntegration = deserializeIntegrationDocument(deserializer)
                METHODRESPONSES_DESCRIPTOR.index -> {
                    val col1 = mutableMapOf<String, MethodResponse>()
                    deserializer.deserializeMap(METHODRESPONSES_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            // A duplicate key replaces the earlier entry, so for {"200": a, "200":
                            // b} only b is kept.
                            val key0 = key()
                            // Each response value is parsed as a full MethodResponse; a JSON null
                            // value throws rather than storing an absent response.
                            val el0 = if (nextHasValue()) deserializeMethodResponseDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'methodResponses'.")
                            col1[key0] = el0
                        }
                    }
                    builder.methodResponses = col1
                }
                OPERATIONNAME_DESCRIPTOR.index -> builder.operationName = deserializeString()
                REQUESTMODELS_DESCRIPTOR.index -> {
                    val col2 = mutableMapOf<String, String>()
                    deserializer.deserializeMap(REQUESTMODELS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'requestModels'.")
                            col2[key0] = el0
                        }
                    }
                    builder.requestModels = col2
                }
                REQUESTPARAMETERS_DESCRIPTOR.index -> {
                    val col3 = mutableMapOf<String, Boolean>()
                    deserializer.deserializeMap(REQUESTPARAMETERS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val key0 = key()
                            // Values are booleans; as in the other maps, a JSON null value is an
                            // error, not false.
                            val el0 = if (nextHasValue()) deserializeBoolean() else throw DeserializationException("Invalid server response, missing required field from 'requestParameters'.")
                            col3[key0] = el0
                        }
                    }
                    builder.requestParameters = col3
                }
                REQUESTVALIDATORID_DESCRIPTOR.index -> builder.requestValidatorId = deserializeString()
                // Null ends the loop; any other index that matches no arm, such as one for an
                // unlisted key, reaches skipValue, which discards that value.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs only after every field has been read, so it sees the final builder state before build.
    builder.correctErrors()

    return builder.build()
}
