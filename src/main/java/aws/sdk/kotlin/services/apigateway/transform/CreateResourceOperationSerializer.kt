/*
 * Builds the HTTP request for creating a resource under a parent resource in a REST API.
 * `serialize` sets the POST method and a path made from the API and parent ids. It then calls
 * `serializeCreateResourceOperationBody` to get a JSON body holding only the optional `pathPart`.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateResourceRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal class CreateResourceOperationSerializer : HttpSerialize<CreateResourceRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateResourceRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        
        builder.url {
            // Each id is label-encoded before joining, so ids "abc" and "xyz" give
            // "/restapis/abc/resources/xyz".
            path = "${listOf("restapis", input.restApiId.toString().encodeLabel(), "resources", input.parentId.toString().encodeLabel())
                .joinToString(prefix = "/", separator = "/")}"
        }
        
        
        val payload = serializeCreateResourceOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // `setMissing` keeps any Content-Type header already on the builder and adds JSON only
            // when none exists.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeCreateResourceOperationBody(context: ExecutionContext, input: CreateResourceRequest): ByteArray {
    val serializer = JsonSerializer()
    val PATHPART_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pathPart"))
    // The descriptors are rebuilt on every call and describe a struct with the single `pathPart`
    // string field.
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(PATHPART_DESCRIPTOR)
    }

    val struct = serializer.beginStruct(OBJ_DESCRIPTOR_0)
    // A null `pathPart` is left out entirely, so the body becomes an empty JSON object.
    input.pathPart?.let { struct.field(PATHPART_DESCRIPTOR, it) }
    struct.endStruct()
    return serializer.toByteArray()
}
