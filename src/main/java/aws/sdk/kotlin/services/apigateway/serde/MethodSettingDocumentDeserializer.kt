/*
 * Reads one JSON object into a MethodSetting by walking its keys and copying each recognized value
 * into a builder. Each field descriptor pairs a JSON key with its serial kind, and OBJ_DESCRIPTOR
 * groups them all. deserializeStruct then hands back field indices, which the loop maps to builder
 * properties. The builder is finished only after the whole object has been consumed.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.MethodSetting
import aws.sdk.kotlin.services.apigateway.model.UnauthorizedCacheControlHeaderStrategy
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeMethodSettingDocument(deserializer: Deserializer): MethodSetting {
    val builder = MethodSetting.Builder()
    // The descriptors are rebuilt on every call. Each JSON name must match the wire key exactly,
    // and the kind sets which deserialize method the loop uses for that key.
    val CACHEDATAENCRYPTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("cacheDataEncrypted"))
    val CACHETTLINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("cacheTtlInSeconds"))
    val CACHINGENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("cachingEnabled"))
    val DATATRACEENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("dataTraceEnabled"))
    val LOGGINGLEVEL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("loggingLevel"))
    val METRICSENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("metricsEnabled"))
    val REQUIREAUTHORIZATIONFORCACHECONTROL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("requireAuthorizationForCacheControl"))
    val THROTTLINGBURSTLIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("throttlingBurstLimit"))
    // throttlingRateLimit is the only Double here and is read with deserializeDouble, while
    // cacheTtlInSeconds and throttlingBurstLimit are Int.
    val THROTTLINGRATELIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("throttlingRateLimit"))
    val UNAUTHORIZEDCACHECONTROLHEADERSTRATEGY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("unauthorizedCacheControlHeaderStrategy"))

    // The when below compares against each descriptor's index within this object, so every
    // descriptor it matches on must be registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CACHEDATAENCRYPTED_DESCRIPTOR)
        field(CACHETTLINSECONDS_DESCRIPTOR)
        field(CACHINGENABLED_DESCRIPTOR)
        field(DATATRACEENABLED_DESCRIPTOR)
        field(LOGGINGLEVEL_DESCRIPTOR)
        field(METRICSENABLED_DESCRIPTOR)
        field(REQUIREAUTHORIZATIONFORCACHECONTROL_DESCRIPTOR)
        field(THROTTLINGBURSTLIMIT_DESCRIPTOR)
        field(THROTTLINGRATELIMIT_DESCRIPTOR)
        field(UNAUTHORIZEDCACHECONTROLHEADERSTRATEGY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null. A key that appears twice is
        // assigned twice, so the later value wins. A key never seen leaves its builder property
        // unset.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CACHEDATAENCRYPTED_DESCRIPTOR.index -> builder.cacheDataEncrypted = deserializeBoolean()
                CACHETTLINSECONDS_DESCRIPTOR.index -> builder.cacheTtlInSeconds = deserializeInt()
                CACHINGENABLED_DESCRIPTOR.index -> builder.cachingEnabled = deserializeBoolean()
                DATATRACEENABLED_DESCRIPTOR.index -> builder.dataTraceEnabled = deserializeBoolean()
                LOGGINGLEVEL_DESCRIPTOR.index -> builder.loggingLevel = deserializeString()
                METRICSENABLED_DESCRIPTOR.index -> builder.metricsEnabled = deserializeBoolean()
                REQUIREAUTHORIZATIONFORCACHECONTROL_DESCRIPTOR.index -> builder.requireAuthorizationForCacheControl = deserializeBoolean()
                THROTTLINGBURSTLIMIT_DESCRIPTOR.index -> builder.throttlingBurstLimit = deserializeInt()
                THROTTLINGRATELIMIT_DESCRIPTOR.index -> builder.throttlingRateLimit = deserializeDouble()
                // The enum arrives as a string and is turned into
                // UnauthorizedCacheControlHeaderStrategy with fromValue after it is read.
                UNAUTHORIZEDCACHECONTROLHEADERSTRATEGY_DESCRIPTOR.index -> builder.unauthorizedCacheControlHeaderStrategy = UnauthorizedCacheControlHeaderStrategy.fromValue(deserializeString())
                // Null marks the end of the object. Any other unmatched index has its value
                // skipped, so unknown keys do not stop the parse.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs after every field has been read and before build, so it sees the final
    // builder state.
    builder.correctErrors()
    return builder.build()
}
