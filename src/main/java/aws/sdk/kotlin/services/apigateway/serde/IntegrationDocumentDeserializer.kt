/*
 * Turns one JSON object into an Integration by walking its keys once and filling an
 * Integration.Builder. Each key is matched to a field descriptor by index, and scalars go straight
 * into the builder. Enum keys are read as strings and mapped with fromValue. Nested objects are
 * handed to their own readers on the same deserializer, so each of those must consume exactly its
 * own value. Arrays and maps are rebuilt into new collections, and the builder is finalized only
 * after the closing brace.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ConnectionType
import aws.sdk.kotlin.services.apigateway.model.ContentHandlingStrategy
import aws.sdk.kotlin.services.apigateway.model.Integration
import aws.sdk.kotlin.services.apigateway.model.IntegrationResponse
import aws.sdk.kotlin.services.apigateway.model.IntegrationType
import aws.sdk.kotlin.services.apigateway.model.ResponseTransferMode
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one Integration object, such as a Method's methodIntegration. A key that is absent leaves
 * its property unset, and an unknown key is skipped.
 */
internal fun deserializeIntegrationDocument(deserializer: Deserializer): Integration {
    // Each key assigns its property directly, so a key that appears twice keeps its last value.
    val builder = Integration.Builder()
    // Descriptors are built on every call. Their kind records the JSON shape, but each branch
    // below picks its own read call, so Enum keys still use deserializeString.
    val CACHEKEYPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("cacheKeyParameters"))
    val CACHENAMESPACE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("cacheNamespace"))
    val CONNECTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("connectionId"))
    val CONNECTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("connectionType"))
    val CONTENTHANDLING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("contentHandling"))
    val CREDENTIALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("credentials"))
    val HTTPMETHOD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("httpMethod"))
    val INTEGRATIONRESPONSES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("integrationResponses"))
    val INTEGRATIONTARGET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("integrationTarget"))
    val PASSTHROUGHBEHAVIOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("passthroughBehavior"))
    val REQUESTPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestParameters"))
    val REQUESTTEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestTemplates"))
    val RESPONSETRANSFERMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("responseTransferMode"))
    val TIMEOUTINMILLIS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("timeoutInMillis"))
    val TLSCONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("tlsConfig"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("uri"))
    // The when branches match the index each descriptor is given here, so adding a key needs both
    // a field call here and a branch below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CACHEKEYPARAMETERS_DESCRIPTOR)
        field(CACHENAMESPACE_DESCRIPTOR)
        field(CONNECTIONID_DESCRIPTOR)
        field(CONNECTIONTYPE_DESCRIPTOR)
        field(CONTENTHANDLING_DESCRIPTOR)
        field(CREDENTIALS_DESCRIPTOR)
        field(HTTPMETHOD_DESCRIPTOR)
        field(INTEGRATIONRESPONSES_DESCRIPTOR)
        field(INTEGRATIONTARGET_DESCRIPTOR)
        field(PASSTHROUGHBEHAVIOR_DESCRIPTOR)
        field(REQUESTPARAMETERS_DESCRIPTOR)
        field(REQUESTTEMPLATES_DESCRIPTOR)
        field(RESPONSETRANSFERMODE_DESCRIPTOR)
        field(TIMEOUTINMILLIS_DESCRIPTOR)
        field(TLSCONFIG_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(URI_DESCRIPTOR)
    }

    // findNextFieldIndex yields the index of the next known key, or null at the end of the object.
    // For a key that isn't registered it yields a value no branch matches, and the else branch
    // skips that value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A JSON array becomes a new list in element order, and [] gives an empty list
                // rather than leaving the property unset.
                CACHEKEYPARAMETERS_DESCRIPTOR.index -> builder.cacheKeyParameters = deserializer.deserializeList(CACHEKEYPARAMETERS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A null element, as in ["a", null], throws DeserializationException and
                        // abandons the whole Integration instead of dropping the null.
                        val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'cacheKeyParameters'.")
                        col0.add(el0)
                    }
                    col0
                }
                CACHENAMESPACE_DESCRIPTOR.index -> builder.cacheNamespace = deserializeString()
                CONNECTIONID_DESCRIPTOR.index -> builder.connectionId = deserializeString()
                // connectionType, contentHandling, responseTransferMode and type all arrive as
                // plain strings that are converted by their enum's fromValue.
                CONNECTIONTYPE_DESCRIPTOR.index -> builder.connectionType = ConnectionType.fromValue(deserializeString())
                CONTENTHANDLING_DESCRIPTOR.index -> builder.contentHandling = ContentHandlingStrategy.fromValue(deserializeString())
                CREDENTIALS_DESCRIPTOR.index -> builder.credentials = deserializeString()
                HTTPMETHOD_DESCRIPTOR.index -> builder.httpMethod = deserializeString()
                // Each value is a whole IntegrationResponse read by its own function. Keys are
                // kept as given, and a repeated key replaces the earlier entry in map0.
                INTEGRATIONRESPONSES_DESCRIPTOR.index -> builder.integrationResponses = deserializer.deserializeMap(INTEGRATIONRESPONSES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, IntegrationResponse>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A null value, as in {"k": null}, throws instead of storing null.
                        val v0 = if (nextHasValue()) deserializeIntegrationResponseDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'integrationResponses'.")
                        map0[k0] = v0
                    }
                    map0
                }
                INTEGRATIONTARGET_DESCRIPTOR.index -> builder.integrationTarget = deserializeString()
                PASSTHROUGHBEHAVIOR_DESCRIPTOR.index -> builder.passthroughBehavior = deserializeString()
                // requestParameters and requestTemplates are String-to-String maps with the same
                // null rule, and {} gives an empty map.
                REQUESTPARAMETERS_DESCRIPTOR.index -> builder.requestParameters = deserializer.deserializeMap(REQUESTPARAMETERS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'requestParameters'.")
                        map0[k0] = v0
                    }
                    map0
                }
                REQUESTTEMPLATES_DESCRIPTOR.index -> builder.requestTemplates = deserializer.deserializeMap(REQUESTTEMPLATES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'requestTemplates'.")
                        map0[k0] = v0
                    }
                    map0
                }
                RESPONSETRANSFERMODE_DESCRIPTOR.index -> builder.responseTransferMode = ResponseTransferMode.fromValue(deserializeString())
                // timeoutInMillis is a JSON integer, so 29000 is stored as the Int 29000.
                TIMEOUTINMILLIS_DESCRIPTOR.index -> builder.timeoutInMillis = deserializeInt()
                // tlsConfig is a nested object read by its own function from the same
                // deserializer.
                TLSCONFIG_DESCRIPTOR.index -> builder.tlsConfig = deserializeTlsConfigDocument(deserializer)
                TYPE_DESCRIPTOR.index -> builder.type = IntegrationType.fromValue(deserializeString())
                URI_DESCRIPTOR.index -> builder.uri = deserializeString()
                // Reaching the end of the object is the normal way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs on the complete builder, after all keys are read and before build.
    builder.correctErrors()
    return builder.build()
}
