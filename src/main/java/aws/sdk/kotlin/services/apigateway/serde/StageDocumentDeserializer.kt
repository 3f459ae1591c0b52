/*
 * Turns one JSON object into a Stage by walking its keys once and filling a Stage.Builder. Scalars
 * go straight into the builder, enum keys are read as strings and mapped with fromValue, and the
 * two timestamps are parsed as epoch seconds. accessLogSettings, canarySettings and each
 * methodSettings value are handed to their own readers on the same deserializer. The three maps
 * are rebuilt entry by entry, and the builder is finalized only after the closing brace.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CacheClusterSize
import aws.sdk.kotlin.services.apigateway.model.CacheClusterStatus
import aws.sdk.kotlin.services.apigateway.model.MethodSetting
import aws.sdk.kotlin.services.apigateway.model.Stage
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one Stage object, such as each element of a GetStages response. A key that is absent leaves
 * its property unset, and an unknown key is skipped.
 */
internal fun deserializeStageDocument(deserializer: Deserializer): Stage {
    // Each key assigns its property directly, so a repeated key keeps its last value.
    val builder = Stage.Builder()
    // Descriptors are built on every call. Their kind records the JSON shape, while each branch
    // below picks its own read call, so Enum keys still use deserializeString.
    val ACCESSLOGSETTINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("accessLogSettings"))
    val CACHECLUSTERENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("cacheClusterEnabled"))
    val CACHECLUSTERSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("cacheClusterSize"))
    val CACHECLUSTERSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("cacheClusterStatus"))
    val CANARYSETTINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("canarySettings"))
    val CLIENTCERTIFICATEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientCertificateId"))
    val CREATEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdDate"))
    val DEPLOYMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentId"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val DOCUMENTATIONVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("documentationVersion"))
    val LASTUPDATEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastUpdatedDate"))
    val METHODSETTINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("methodSettings"))
    val STAGENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stageName"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TRACINGENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("tracingEnabled"))
    val VARIABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("variables"))
    val WEBACLARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("webAclArn"))
    // The when branches match the index each descriptor is given here, so adding a key needs both
    // a field call here and a branch below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCESSLOGSETTINGS_DESCRIPTOR)
        field(CACHECLUSTERENABLED_DESCRIPTOR)
        field(CACHECLUSTERSIZE_DESCRIPTOR)
        field(CACHECLUSTERSTATUS_DESCRIPTOR)
        field(CANARYSETTINGS_DESCRIPTOR)
        field(CLIENTCERTIFICATEID_DESCRIPTOR)
        field(CREATEDDATE_DESCRIPTOR)
        field(DEPLOYMENTID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DOCUMENTATIONVERSION_DESCRIPTOR)
        field(LASTUPDATEDDATE_DESCRIPTOR)
        field(METHODSETTINGS_DESCRIPTOR)
        field(STAGENAME_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TRACINGENABLED_DESCRIPTOR)
        field(VARIABLES_DESCRIPTOR)
        field(WEBACLARN_DESCRIPTOR)
    }

    // findNextFieldIndex yields the index of the next known key, or null at the end of the object.
    // For a key that isn't registered it yields a value no branch matches, and the else branch
    // skips that value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Nested objects are read by their own functions from the current position of the
                // shared deserializer, so each must consume exactly its own value.
                ACCESSLOGSETTINGS_DESCRIPTOR.index -> builder.accessLogSettings = deserializeAccessLogSettingsDocument(deserializer)
                // cacheClusterEnabled and tracingEnabled are JSON booleans read with
                // deserializeBoolean.
                CACHECLUSTERENABLED_DESCRIPTOR.index -> builder.cacheClusterEnabled = deserializeBoolean()
                CACHECLUSTERSIZE_DESCRIPTOR.index -> builder.cacheClusterSize = CacheClusterSize.fromValue(deserializeString())
                CACHECLUSTERSTATUS_DESCRIPTOR.index -> builder.cacheClusterStatus = CacheClusterStatus.fromValue(deserializeString())
                CANARYSETTINGS_DESCRIPTOR.index -> builder.canarySettings = deserializeCanarySettingsDocument(deserializer)
                CLIENTCERTIFICATEID_DESCRIPTOR.index -> builder.clientCertificateId = deserializeString()
                // createdDate and lastUpdatedDate are JSON numbers of seconds since the Unix
                // epoch, so 0 reads as the epoch itself.
                CREATEDDATE_DESCRIPTOR.index -> builder.createdDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DEPLOYMENTID_DESCRIPTOR.index -> builder.deploymentId = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                DOCUMENTATIONVERSION_DESCRIPTOR.index -> builder.documentationVersion = deserializeString()
                LASTUPDATEDDATE_DESCRIPTOR.index -> builder.lastUpdatedDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // Each methodSettings value is a whole MethodSetting object. Keys are kept as
                // given, and a repeated key replaces the earlier entry in map0.
                METHODSETTINGS_DESCRIPTOR.index -> builder.methodSettings = deserializer.deserializeMap(METHODSETTINGS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, MethodSetting>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A null value, as in {"k": null}, throws DeserializationException and
                        // abandons the whole Stage.
                        val v0 = if (nextHasValue()) deserializeMethodSettingDocument(deserializer) else throw DeserializationException("Invalid server response, missing required field from 'methodSettings'.")
                        map0[k0] = v0
                    }
                    map0
                }
                STAGENAME_DESCRIPTOR.index -> builder.stageName = deserializeString()
                // tags and variables are String-to-String maps with the same null rule, and {}
                // gives an empty map rather than an unset property.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                        map0[k0] = v0
                    }
                    map0
                }
                TRACINGENABLED_DESCRIPTOR.index -> builder.tracingEnabled = deserializeBoolean()
                VARIABLES_DESCRIPTOR.index -> builder.variables = deserializer.deserializeMap(VARIABLES_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'variables'.")
                        map0[k0] = v0
                    }
                    map0
                }
                WEBACLARN_DESCRIPTOR.index -> builder.webAclArn = deserializeString()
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
