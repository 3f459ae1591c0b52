/*
 * Turns one JSON object into an EndpointConfiguration holding two arrays and one enum. Each array
 * is read element by element into a fresh mutable list that keeps the JSON order, and
 * ipAddressType is read as a string and converted with IpAddressType.fromValue.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.EndpointConfiguration
import aws.sdk.kotlin.services.apigateway.model.EndpointType
import aws.sdk.kotlin.services.apigateway.model.IpAddressType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one EndpointConfiguration object of an API or custom domain name. A key that is absent
 * leaves its property unset, and an unknown key is skipped.
 */
internal fun deserializeEndpointConfigurationDocument(deserializer: Deserializer): EndpointConfiguration {
    val builder = EndpointConfiguration.Builder()
    val TYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("types"))
    val IPADDRESSTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ipAddressType"))
    val VPCENDPOINTIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("vpcEndpointIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TYPES_DESCRIPTOR)
        field(IPADDRESSTYPE_DESCRIPTOR)
        field(VPCENDPOINTIDS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each element of types is a string passed to EndpointType.fromValue. An array of
                // two strings gives a two-element list in the same order, repeats included, and []
                // gives an empty list rather than null.
                TYPES_DESCRIPTOR.index -> builder.types = deserializer.deserializeList(TYPES_DESCRIPTOR) {
                    val col0 = mutableListOf<EndpointType>()
                    while (hasNextElement()) {
                        // A JSON null element throws DeserializationException, which aborts the
                        // whole EndpointConfiguration and any object being read around it, such as
                        // a DomainName.
                        val el0 = if (nextHasValue()) EndpointType.fromValue(deserializeString()) else throw DeserializationException("Invalid server response, missing required field from 'types'.")
                        col0.add(el0)
                    }
                    col0
                }
                IPADDRESSTYPE_DESCRIPTOR.index -> builder.ipAddressType = IpAddressType.fromValue(deserializeString())
                // vpcEndpointIds follows the same rules as types but keeps each id as a raw
                // string, with no conversion.
                VPCENDPOINTIDS_DESCRIPTOR.index -> builder.vpcEndpointIds = deserializer.deserializeList(VPCENDPOINTIDS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'vpcEndpointIds'.")
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs after both lists are complete, just before build.
    builder.correctErrors()
    return builder.build()
}
