/*
 * Builds the HTTP request for creating an API Gateway stage. The serializer class sets a POST to
 * the stages path of one REST API and takes its body from the body function. That function writes
 * the request's fields as a single JSON object through a JsonSerializer. Field descriptors give
 * each JSON key and its kind, and the struct block writes only fields that carry a value. Canary
 * settings are handed to serializeCanarySettingsDocument. Content-Type is set only after the body
 * exists.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateStageRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class CreateStageOperationSerializer : HttpSerialize<CreateStageRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateStageRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            // With restApiId "abc", the segments join to "/restapis/abc/stages". The prefix
            // supplies the leading slash.
            path = listOf(
                "restapis",
                "${input.restApiId}".encodeLabel(),
                "stages"
            ).joinToString(separator = "/", prefix = "/")
        }
        // Nothing is sent as query or headers: every request field other than restApiId goes into
        // this JSON body.
        body = ByteArrayContent(serializeCreateStageOperationBody(context, input))
        // setMissing leaves any Content-Type that is already present untouched.
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", "application/json")
    }
}

internal fun serializeCreateStageOperationBody(context: ExecutionContext, input: CreateStageRequest): ByteArray {
    val serializer = JsonSerializer()

    val CACHECLUSTERENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("cacheClusterEnabled"))

    val CACHECLUSTERSIZE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("cacheClusterSize"))

    val CANARYSETTINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("canarySettings"))

    val DEPLOYMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("deploymentId"))

    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))

    val DOCUMENTATIONVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("documentationVersion"))

    val STAGENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stageName"))

    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))

    val TRACINGENABLED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("tracingEnabled"))

    val VARIABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("variables"))

    // The object descriptor lists all ten field descriptors that serializeStruct may write for
    // this struct.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CACHECLUSTERENABLED_DESCRIPTOR)
        field(CACHECLUSTERSIZE_DESCRIPTOR)
        field(CANARYSETTINGS_DESCRIPTOR)
        field(DEPLOYMENTID_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(DOCUMENTATIONVERSION_DESCRIPTOR)
        field(STAGENAME_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TRACINGENABLED_DESCRIPTOR)
        field(VARIABLES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A false flag is left out of the JSON, so a false value and an absent key produce the
        // same body.
        if (input.cacheClusterEnabled != false) field(CACHECLUSTERENABLED_DESCRIPTOR, input.cacheClusterEnabled)
        // The enum is written as its string value, not its Kotlin name.
        input.cacheClusterSize?.let { field(CACHECLUSTERSIZE_DESCRIPTOR, it.value) }
        input.canarySettings?.let { field(CANARYSETTINGS_DESCRIPTOR, it, ::serializeCanarySettingsDocument) }
        input.deploymentId?.let { field(DEPLOYMENTID_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.documentationVersion?.let { field(DOCUMENTATIONVERSION_DESCRIPTOR, it) }
        input.stageName?.let { field(STAGENAME_DESCRIPTOR, it) }
        // The tags are written as a nested JSON object in the map's iteration order. An empty but
        // non-null map still emits an empty object.
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                input.tags.forEach { (key, value) -> entry(key, value) }
            }
        }
        // Follows the same rule as cacheClusterEnabled: a false flag is omitted.
        if (input.tracingEnabled != false) field(TRACINGENABLED_DESCRIPTOR, input.tracingEnabled)
        if (input.variables != null) {
            mapField(VARIABLES_DESCRIPTOR) {
                input.variables.forEach { (key, value) -> entry(key, value) }
            }
        }
    }
    // Returns the UTF-8 bytes of the finished object that ByteArrayContent wraps.
    return serializer.toByteArray()
}
