/*
 * Builds the outgoing HTTP request that creates a base path mapping: a POST whose path is formed
 * from the domain name and whose body is a JSON object. serialize sets the method and URL, then
 * calls serializeCreateBasePathMappingOperationBody for the body bytes and adds a JSON content
 * type. The body function writes only the non-null basePath, restApiId and stage fields.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.CreateBasePathMappingRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

class CreateBasePathMappingOperationSerializer : HttpSerialize<CreateBasePathMappingRequest> {

    override suspend fun serialize(context: ExecutionContext, input: CreateBasePathMappingRequest) : HttpRequestBuilder {
        
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            val segments = mutableListOf<String>()
            segments += "domainnames"
        // The domain name is label-encoded so that it stays one path segment; with domain name d1
        // the joined path is /domainnames/d1/basepathmappings.
        segments += input.domainName.toString().encodeLabel()
        segments += "basepathmappings"
            
            path = segments.joinToString(separator = "/", prefix = "/")
            
        }

        builder.body = ByteArrayContent(serializeCreateBasePathMappingOperationBody(context, input))

        // setMissing leaves a Content-Type that is already set in place and adds application/json
        // only when none is present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

fun serializeCreateBasePathMappingOperationBody(context: ExecutionContext, input: CreateBasePathMappingRequest): ByteArray {
    val serializer = JsonSerializer()
    val BASEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,       JsonSerialName("basePath"))
    val RESTAPIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,       JsonSerialName("restApiId"))
    val STAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,       JsonSerialName("stage"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASEPATH_DESCRIPTOR)
        field(RESTAPIID_DESCRIPTOR)
        field(STAGE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each field is written only when non-null, so a request with all three unset serializes
        // to an empty JSON object.
        input.basePath?.let { field(BASEPATH_DESCRIPTOR, it) }
        input.restApiId?.let { field(RESTAPIID_DESCRIPTOR, it) }
        input.stage?.let { field(STAGE_DESCRIPTOR, it) }
    }

    // The JSON bytes become the request body in serialize, wrapped in ByteArrayContent.
    return serializer.toByteArray()
}
