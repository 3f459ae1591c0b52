/*
 * Builds the HTTP PUT request for an API Gateway PutMethod call. The request's three identifiers
 * become percent-encoded URL path segments, and its other optional members become a JSON object
 * body. The serializer class sets the method and path, then calls the body function and attaches
 * its bytes. The body function declares a descriptor for each JSON member and writes only the
 * members that are non-null.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.PutMethodRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class PutMethodOperationSerializer: HttpSerializer.NonStreaming<PutMethodRequest> {
    override fun serialize(context: ExecutionContext, input: PutMethodRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT

        builder.url {
            // Each check throws IllegalArgumentException before any segment is added, so a null
            // identifier stops serialization instead of producing a partial path.
            require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
            require(input.resourceId != null) { "resourceId is bound to the URI and must not be null" }
            require(input.httpMethod != null) { "httpMethod is bound to the URI and must not be null" }
            // Fixed words use Path encoding and caller-supplied labels use SmithyLabel encoding.
            // For example, restApiId "a1", resourceId "r2" and httpMethod "GET" give the segments
            // restapis, a1, resources, r2, methods, GET.
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("resources"))
                add(PercentEncoding.SmithyLabel.encode(input.resourceId))
                add(PercentEncoding.Path.encode("methods"))
                add(PercentEncoding.SmithyLabel.encode(input.httpMethod))
            }
        }

        val payload = serializePutMethodOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The JSON content type is added only for a non-empty body, and setMissing leaves any
        // Content-Type already on the builder unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializePutMethodOperationBody(
    context: ExecutionContext,
    input: PutMethodRequest
): ByteArray {
    // The descriptors are rebuilt on every call. Each JsonSerialName supplies the JSON key for its
    // member, and OBJ_DESCRIPTOR groups them as the struct being written.
    val serializer = JsonSerializer()
    val APIKEYREQUIRED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("apiKeyRequired"))
    val AUTHORIZATIONSCOPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("authorizationScopes"))
    val AUTHORIZATIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizationType"))
    val AUTHORIZERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizerId"))
    val OPERATIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("operationName"))
    val REQUESTMODELS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestModels"))
    val REQUESTPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("requestParameters"))
    val REQUESTVALIDATORID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("requestValidatorId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APIKEYREQUIRED_DESCRIPTOR)
        field(AUTHORIZATIONSCOPES_DESCRIPTOR)
        field(AUTHORIZATIONTYPE_DESCRIPTOR)
        field(AUTHORIZERID_DESCRIPTOR)
        field(OPERATIONNAME_DESCRIPTOR)
        field(REQUESTMODELS_DESCRIPTOR)
        field(REQUESTPARAMETERS_DESCRIPTOR)
        field(REQUESTVALIDATORID_DESCRIPTOR)
    }
    // Every member is wrapped in a null check, so an absent member is left out of the object
    // rather than written as null. If all members are null, the struct is opened and closed with
    // no fields.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.apiKeyRequired?.let { field(APIKEYREQUIRED_DESCRIPTOR, it) }
        // The scopes are written as a JSON array of strings, so ["email", "openid"] keeps its
        // element order.
        input.authorizationScopes?.let {listField(AUTHORIZATIONSCOPES_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        input.authorizationType?.let { field(AUTHORIZATIONTYPE_DESCRIPTOR, it) }
        input.authorizerId?.let { field(AUTHORIZERID_DESCRIPTOR, it) }
        input.operationName?.let { field(OPERATIONNAME_DESCRIPTOR, it) }
        // Each map entry becomes a member of a nested JSON object under requestModels, keyed by
        // the map key.
        input.requestModels?.let {mapField(REQUESTMODELS_DESCRIPTOR) {
                for ((key, value) in it) {
                    entry(key = key, value = value)
                }
            }
        }
        input.requestParameters?.let {mapField(REQUESTPARAMETERS_DESCRIPTOR) {
                for ((key, value) in it) {
                    entry(key = key, value = value)
                }
            }
        }
        input.requestValidatorId?.let { field(REQUESTVALIDATORID_DESCRIPTOR, it) }
    }.endStruct()
    // endStruct must run first so that the object is closed before its bytes are read.
    return serializer.toByteArray()
}
