/*
 * Turns HTTP responses of the API Gateway UpdateUsagePlan operation into results.
 * throwUpdateUsagePlanError maps a failed call to a typed exception and throws it.
 * deserializeUpdateUsagePlanOperationBody fills an UpdateUsagePlanResponse.Builder from a JSON
 * success body. The error path reads the body once, parses the error code from the headers and
 * payload, then passes a copy of the call that carries the buffered payload to the matching
 * exception deserializer. The body path walks the JSON object field by field and hands nested
 * structures to the ApiStage, quota and throttle document deserializers.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ApiStage
import aws.sdk.kotlin.services.apigateway.model.UpdateUsagePlanResponse
import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwUpdateUsagePlanError(context: ExecutionContext, call: HttpCall) {
    // The body stream is consumed here, so later readers get the bytes through wrappedResponse and
    // wrappedCall rather than through the original response.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the payload cannot be parsed as a restJson1 error, a generic ApiGatewayException wrapping
    // the cause is thrown, with metadata taken from the response but no error details.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Selects the exception by error code; any code not listed, including a null one, yields a
    // plain ApiGatewayException carrying only the parsed message.
    val e = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Attaches the response and error details to whichever exception was built before it is
    // thrown; the cast assumes the parser returned AwsErrorDetails.
    setAseErrorMetadata(e, wrappedResponse, errorDetails as AwsErrorDetails)
    throw e
}

internal fun deserializeUpdateUsagePlanOperationBody(builder: UpdateUsagePlanResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APISTAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("apiStages"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PRODUCTCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("productCode"))
    val QUOTA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("quota"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val THROTTLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("throttle"))

    // Registering the fields gives each descriptor the index that findNextFieldIndex returns to
    // pick a branch in the when below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APISTAGES_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PRODUCTCODE_DESCRIPTOR)
        field(QUOTA_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(THROTTLE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // JSON null elements are skipped rather than stored, so [stageA, null, stageB]
                // gives a two-element apiStages list.
                APISTAGES_DESCRIPTOR.index -> builder.apiStages = deserializer.deserializeList(APISTAGES_DESCRIPTOR) {
                val col0 = mutableListOf<ApiStage>()
                while (hasNextElement()) {
                    val el0 = if (nextHasValue()) {
                        deserializeApiStageDocument(deserializer)

                    } else {
                        deserializeNull()
                        null
                    }
                    if (el0 != null) {
                        col0.add(el0)
                    }
                }
                col0
            }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PRODUCTCODE_DESCRIPTOR.index -> builder.productCode = deserializeString()
                QUOTA_DESCRIPTOR.index -> builder.quota = deserializeQuotaSettingsDocument(deserializer)
                // Likewise, map entries whose value is JSON null are left out, so
                // {"a":"1","b":null} yields a one-entry tags map.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                val col1 = mutableMapOf<String, String>()
                while (hasNextEntry()) {
                    val k1 = key()
                    val v1 = if (nextHasValue()) {
                        deserializeString()
                    } else {
                        deserializeNull()
                        null
                    }
                    if (v1 != null) {
                        col1[k1] = v1
                    }
                }
                col1
            }
                THROTTLE_DESCRIPTOR.index -> builder.throttle = deserializeThrottleSettingsDocument(deserializer)

                // A null index means the object has no more fields; keys not described above are
                // skipped, so unknown response fields do not fail parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
