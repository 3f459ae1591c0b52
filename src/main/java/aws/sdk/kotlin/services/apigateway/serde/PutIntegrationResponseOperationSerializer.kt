/*
 * Turns a PutIntegrationResponseRequest into an HTTP PUT. The four URI labels are checked and
 * percent-encoded into the path, and the remaining fields are written as a JSON body by a separate
 * function. That body function runs after the path is built and returns the bytes that become the
 * request body. Labels never appear in the body, and body fields never appear in the path.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class PutIntegrationResponseOperationSerializer : HttpSerializer.NonStreaming<PutIntegrationResponseRequest> {
    override fun serialize(context: ExecutionContext, input: PutIntegrationResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        // Each label fills a path segment, so a null one fails here before the path is built.
        requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
        requireNotNull(input.resourceId) { "resourceId is bound to the URI and must not be null" }
        requireNotNull(input.httpMethod) { "httpMethod is bound to the URI and must not be null" }
        requireNotNull(input.statusCode) { "statusCode is bound to the URI and must not be null" }
        // The path is
        // /restapis/{restApiId}/resources/{resourceId}/methods/{httpMethod}/integration/responses/{statusCode}.
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("resources"))
            add(PercentEncoding.SmithyLabel.encode(input.resourceId))
            add(PercentEncoding.Path.encode("methods"))
            add(PercentEncoding.SmithyLabel.encode(input.httpMethod))
            add(PercentEncoding.Path.encode("integration"))
            add(PercentEncoding.Path.encode("responses"))
            add(PercentEncoding.SmithyLabel.encode(input.statusCode))
        }
        // The body bytes come from the function below. They form a JSON object even when every
        // body field is null, in which case the object is {}.
        builder.body = HttpBody.fromBytes(serializePutIntegrationResponseOperationBody(context, input))
        // Content-Type is added only when there is a body, and setMissing keeps a value already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Writes only contentHandling, responseParameters, responseTemplates and selectionPattern, in that
 * order. Each one is left out when it is null.
 */
internal fun serializePutIntegrationResponseOperationBody(context: ExecutionContext, input: PutIntegrationResponseRequest): ByteArray {
    val serializer = JsonSerializer()
    val CONTENTHANDLING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum,
        JsonSerialName("contentHandling"))
    val RESPONSEPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map,
        JsonSerialName("responseParameters"))
    val RESPONSETEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map,
        JsonSerialName("responseTemplates"))
    val SELECTIONPATTERN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,
        JsonSerialName("selectionPattern"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENTHANDLING_DESCRIPTOR)
        field(RESPONSEPARAMETERS_DESCRIPTOR)
        field(RESPONSETEMPLATES_DESCRIPTOR)
        field(SELECTIONPATTERN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // contentHandling is written as its enum value string.
        input.contentHandling?.let {
            field(CONTENTHANDLING_DESCRIPTOR, it.value)
        }
    
        // A null map is left out, while an empty map is written as {}. Entries follow the map's
        // own iteration order.
        if (input.responseParameters != null) {
            mapField(RESPONSEPARAMETERS_DESCRIPTOR) {
        
                input.responseParameters.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
    
        // responseTemplates follows the same rules as responseParameters.
        if (input.responseTemplates != null) {
            mapField(RESPONSETEMPLATES_DESCRIPTOR) {
        
                input.responseTemplates.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
    
        input.selectionPattern?.let {
            field(SELECTIONPATTERN_DESCRIPTOR, it)
        }
    }
    // toByteArray is called after serializeStruct has closed the object, so the bytes hold the
    // complete JSON.
    return serializer.toByteArray()
}
