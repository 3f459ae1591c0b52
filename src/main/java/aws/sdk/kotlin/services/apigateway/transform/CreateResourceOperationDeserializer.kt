/*
 * Turns an HTTP response for creating a resource into either a built response object or a thrown
 * exception. The deserialize method sends any non-success status to throwCreateResourceError,
 * which picks an exception by the parsed error code and never returns. On success, the body is
 * parsed field by field into a builder, and correctErrors runs before build. Nested method entries
 * are delegated to deserializeMethodDocument, and entries with a null value are dropped.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.CreateResourceResponse
import aws.sdk.kotlin.services.apigateway.model.Method
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class CreateResourceOperationDeserializer : HttpDeserialize<CreateResourceResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateResourceResponse {
        // throwCreateResourceError returns Nothing, so past this line the status is always a
        // success.
        if (!call.response.status.isSuccess()) throwCreateResourceError(context, call)

        val builder = CreateResourceResponse.Builder()
        // If the body reads as null, nothing is parsed and the builder keeps its initial values.
        call.response.body.readAll()?.let { deserializeCreateResourceOperationBody(builder, it) }
        // This runs on both the parsed and the unparsed path, always before build.
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwCreateResourceError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once here. The wrapped response and the copied call carry these bytes so
    // that each code-specific deserializer below gets the same payload.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    
    // If the error body cannot be parsed, a generic ApiGatewayException is thrown with the parse
    // failure as its cause, and its metadata is set with no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
            .apply { setAseErrorMetadata(wrappedResponse, null) }
    }
    
    // Map the error code to its modeled exception; unknown or missing codes fall back to the generic exception
    val e = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }
    
    // Whichever exception was chosen gets the wrapped response and the parsed details attached
    // before it is thrown.
    throw e.apply { setAseErrorMetadata(wrappedResponse, errorDetails as AwsErrorDetails) }
}

/**
 * Fields are matched by descriptor index, so the order of keys in the JSON does not matter.
 */
internal fun deserializeCreateResourceOperationBody(builder: CreateResourceResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val PARENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("parentId"))
    val PATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("path"))
    val PATHPART_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pathPart"))
    // This is a map from string keys to Method objects, each parsed by deserializeMethodDocument.
    val RESOURCEMETHODS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("resourceMethods"))
    val OBJ_DESCRIPTOR_0 = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(PARENTID_DESCRIPTOR)
        field(PATH_DESCRIPTOR)
        field(PATHPART_DESCRIPTOR)
        field(RESOURCEMETHODS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR_0) {
        // Each pass handles one field. The loop ends only when findNextFieldIndex reports no more
        // fields.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                PARENTID_DESCRIPTOR.index -> builder.parentId = deserializeString()
                PATH_DESCRIPTOR.index -> builder.path = deserializeString()
                PATHPART_DESCRIPTOR.index -> builder.pathPart = deserializeString()
                // A new map is built for each occurrence, so if the key appears twice, the later
                // map replaces the earlier one on the builder.
                RESOURCEMETHODS_DESCRIPTOR.index -> builder.resourceMethods = deserializer.deserializeMap(RESOURCEMETHODS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, Method>()
                    while (hasNextEntry()) {
                        val key0 = key()
                        // Entries with a null value are consumed and left out of the map
                        val value0 = if (nextHasValue()) {
                            // The outer deserializer is passed on, so the nested object is read
                            // from the same stream position.
                            deserializeMethodDocument(deserializer)
                        } else {
                            deserializeNull()
                            continue
                        }
                        // For example, {"GET":{...},"POST":null} gives a map that holds only GET.
                        col0[key0] = value0
                    }
                    col0
                }
                // A null index marks the end of the object. Any index not listed, such as an
                // unknown key, is skipped by the else branch.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
