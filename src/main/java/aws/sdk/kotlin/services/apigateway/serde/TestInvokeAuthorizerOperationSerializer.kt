/*
 * Builds the HTTP request for testing an authorizer. The serializer class sets POST, builds the
 * path from the two required ids, and then calls the body function, which writes the remaining
 * input properties as one JSON object and returns its bytes. The body function does not touch the
 * request builder, so `serialize` alone decides how those bytes become the request body and
 * headers. An input property that is null is left out of the JSON rather than written as a JSON
 * null.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.TestInvokeAuthorizerRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

/**
 * Holds no state, so one instance can serialize any number of requests.
 */
class TestInvokeAuthorizerOperationSerializer : HttpSerializer.NonStreaming<TestInvokeAuthorizerRequest> {
    /**
     * The two ids go only into the path and the other properties go only into the body, so no
     * input value appears twice in the request.
     */
    override fun serialize(context: ExecutionContext, input: TestInvokeAuthorizerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Each label fills a path segment, so a null one fails here before the path is built.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.authorizerId) { "authorizerId is bound to the URI and must not be null" }
        // The path is /restapis/{restApiId}/authorizers/{authorizerId}.
        builder.url.path.encodedSegments {
            // The fixed segments and the two ids are added in this order, which gives the segment
            // order of the path; the ids go through label encoding rather than plain path
            // encoding.
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("authorizers"))
            add(PercentEncoding.SmithyLabel.encode(input.authorizerId))
        }
        // The whole JSON object is built in memory before it becomes the body.
        builder.body = HttpBody.fromBytes(serializeTestInvokeAuthorizerOperationBody(context, input))
        // Content-Type is added only when there is a body, and setMissing keeps a value already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Builds a fresh serializer and descriptors on each call, so calls share no state.
 */
internal fun serializeTestInvokeAuthorizerOperationBody(context: ExecutionContext, input: TestInvokeAuthorizerRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each JsonSerialName gives the JSON key written for that field, for example
    // additionalContext.
    val ADDITIONALCONTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("additionalContext"))
    val BODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("body"))
    val HEADERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("headers"))
    val MULTIVALUEHEADERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("multiValueHeaders"))
    // This describes the inner lists of multiValueHeaders and has no name, because list elements
    // have no key of their own.
    val MULTIVALUEHEADERS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val PATHWITHQUERYSTRING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pathWithQueryString"))
    val STAGEVARIABLES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("stageVariables"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADDITIONALCONTEXT_DESCRIPTOR)
        field(BODY_DESCRIPTOR)
        field(HEADERS_DESCRIPTOR)
        field(MULTIVALUEHEADERS_DESCRIPTOR)
        field(PATHWITHQUERYSTRING_DESCRIPTOR)
        field(STAGEVARIABLES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null map omits the key entirely, while an empty map still writes the key with an empty
        // object.
        if (input.additionalContext != null) {
            mapField(ADDITIONALCONTEXT_DESCRIPTOR) {
                input.additionalContext.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
        // The body is written as a JSON string value, so any JSON inside it is escaped and not
        // nested.
        input.body?.let {
            field(BODY_DESCRIPTOR, it)
        }
        if (input.headers != null) {
            mapField(HEADERS_DESCRIPTOR) {
                input.headers.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
        if (input.multiValueHeaders != null) {
            mapField(MULTIVALUEHEADERS_DESCRIPTOR) {
                // Each header name maps to an array of its values, so a name with the values a and
                // b is written as "X": ["a","b"].
                input.multiValueHeaders.forEach { (key, value) ->
                    listEntry(key, MULTIVALUEHEADERS_C0_DESCRIPTOR) {
                        for (element in value) {
                            serializeString(element)
                        }
                    }
                }
            }
        }
        input.pathWithQueryString?.let {
            field(PATHWITHQUERYSTRING_DESCRIPTOR, it)
        }
        if (input.stageVariables != null) {
            mapField(STAGEVARIABLES_DESCRIPTOR) {
                input.stageVariables.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
    }

    // The bytes are taken only after serializeStruct has returned and the object is closed.
    return serializer.toByteArray()
}
