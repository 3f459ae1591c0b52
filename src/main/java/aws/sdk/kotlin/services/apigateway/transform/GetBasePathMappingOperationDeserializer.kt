/*
 * Turns the HTTP response of the get-base-path-mapping call into either a
 * GetBasePathMappingResponse or a thrown ApiGatewayException. On a success status, deserialize
 * reads the whole body and, when one is present, passes it to
 * deserializeGetBasePathMappingOperationBody, which fills the builder from the JSON fields
 * basePath, restApiId and stage. On any other status, throwGetBasePathMappingError buffers the
 * body, reads the restJson1 error code and hands off to the matching per-error deserializer,
 * attaching error metadata before throwing.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetBasePathMappingResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class GetBasePathMappingOperationDeserializer : HttpDeserialize<GetBasePathMappingResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetBasePathMappingResponse {
        val response = call.response
        // throwGetBasePathMappingError returns Nothing, so a non-success status never reaches the
        // body parsing below.
        if (!response.status.isSuccess()) throwGetBasePathMappingError(context, call)

        val builder = GetBasePathMappingResponse.Builder()
        val payload = response.body.readAll()
        // A null payload skips parsing, leaving every field of the builder unset.
        if (payload != null) {
            deserializeGetBasePathMappingOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal suspend fun throwGetBasePathMappingError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // readAll has consumed the body, so the per-error deserializers get a copied call whose
    // response carries the buffered bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope itself cannot be parsed, a generic exception is thrown that keeps the
    // parse failure as its cause and gets metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Codes other than the four listed fall back to a plain ApiGatewayException carrying only the
    // parsed message.
    val e: ApiGatewayException = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }

    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetBasePathMappingOperationBody(builder: GetBasePathMappingResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val BASEPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("basePath"))
    val RESTAPIID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("restApiId"))
    val STAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stage"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BASEPATH_DESCRIPTOR)
        field(RESTAPIID_DESCRIPTOR)
        field(STAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Each JSON key is matched to a descriptor index and unknown keys are skipped, so
            // {"basePath":"v1","extra":1} sets basePath to v1 and ignores extra; null marks the
            // end of the object.
            when (findNextFieldIndex()) {
                BASEPATH_DESCRIPTOR.index -> builder.basePath = deserializeString()
                RESTAPIID_DESCRIPTOR.index -> builder.restApiId = deserializeString()
                STAGE_DESCRIPTOR.index -> builder.stage = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
