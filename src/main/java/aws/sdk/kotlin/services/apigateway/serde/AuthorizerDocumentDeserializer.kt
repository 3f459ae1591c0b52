/*
 * Reads a JSON object into an Authorizer by matching each incoming key against a table of field
 * descriptors and storing the decoded value on a builder. The loop asks the deserializer for the
 * next known field index, fills the matching builder property, and skips keys that are not in the
 * table. It stops when no fields remain. The builder's correctErrors step then runs before build
 * produces the result.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.Authorizer
import aws.sdk.kotlin.services.apigateway.model.AuthorizerType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeAuthorizerDocument(deserializer: Deserializer): Authorizer {
    val builder = Authorizer.Builder()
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
    // Only keys registered here can be matched by findNextFieldIndex, and any other key falls to
    // the skipValue branch.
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
        loop@while(true) {
            // A null index means the object has no more fields. A non-null index that matches no
            // branch is skipped, so unknown keys do not stop decoding.
            when (findNextFieldIndex()) {
                AUTHTYPE_DESCRIPTOR.index -> builder.authType = deserializeString()
                AUTHORIZERCREDENTIALS_DESCRIPTOR.index -> builder.authorizerCredentials = deserializeString()
                // authorizerResultTtlInSeconds is the only numeric field here and is read as an
                // Int.
                AUTHORIZERRESULTTTLINSECONDS_DESCRIPTOR.index -> builder.authorizerResultTtlInSeconds = deserializeInt()
                AUTHORIZERURI_DESCRIPTOR.index -> builder.authorizerUri = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                IDENTITYSOURCE_DESCRIPTOR.index -> builder.identitySource = deserializeString()
                IDENTITYVALIDATIONEXPRESSION_DESCRIPTOR.index -> builder.identityValidationExpression = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // providerARNs is read as a JSON array into a new list. A null element throws
                // DeserializationException instead of being dropped, so ["a", null] fails the
                // whole call.
                PROVIDERARNS_DESCRIPTOR.index -> builder.providerArns = deserializer.deserializeList(PROVIDERARNS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'providerARNs'.")
                        col0.add(el0)
                    }
                    col0
                }
                // The type string is converted with AuthorizerType.fromValue, while authType stays
                // a plain string.
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString().let { AuthorizerType.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
