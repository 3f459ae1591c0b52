package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CreateDocumentationPartRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Builds the JSON body from location and properties only. restApiId goes in the URI and is never
 * written here.
 */
internal fun serializeCreateDocumentationPartOperationBody(context: ExecutionContext, input: CreateDocumentationPartRequest): ByteArray {
        val serializer = JsonSerializer()
        val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("location"))
        val PROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("properties"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(LOCATION_DESCRIPTOR)
            field(PROPERTIES_DESCRIPTOR)
        }

        serializer.beginStruct(OBJ_DESCRIPTOR).apply {
            // Null members are left out rather than written as JSON null, so with both unset the
            // body is an empty object. location is written as a nested object by its own
            // serializer.
            input.location?.let { field(LOCATION_DESCRIPTOR, it, ::serializeDocumentationPartLocationDocument) }
            input.properties?.let { field(PROPERTIES_DESCRIPTOR, it) }
        }.endStruct()

        return serializer.toByteArray()
    }
