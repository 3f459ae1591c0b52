/*
 * Turns the HTTP response of a GetUsagePlan call into a GetUsagePlanResponse, or throws when the
 * status is not a success. The deserializer class checks the status first. On failure it hands the
 * call to throwGetUsagePlanError, which reads the body, parses the restJson1 error code and throws
 * a matching exception with error metadata attached. On success the body bytes go to
 * deserializeGetUsagePlanOperationBody, which walks the JSON object key by key and fills the
 * builder that the class then corrects and builds. Nested shapes such as stages, quota and
 * throttle are handed to their own document deserializers.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.ApiStage
import aws.sdk.kotlin.services.apigateway.model.GetUsagePlanResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetUsagePlanOperationDeserializer : HttpDeserialize<GetUsagePlanResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetUsagePlanResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // throwGetUsagePlanError returns Nothing, so a failed status never reaches the builder
            // code below.
            throwGetUsagePlanError(context, call)
        }

        val builder = GetUsagePlanResponse.Builder()
        // When readAll yields null the body step is skipped, and the response is built from an
        // untouched builder.
        response.body.readAll()?.let { deserializeGetUsagePlanOperationBody(builder, it) }
        // Runs after parsing, so it sees every field the body set.
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwGetUsagePlanError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The bytes read once above are attached to a wrapped response, so the per-error deserializers
    // and the metadata read them through wrappedCall rather than through the original body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // Both headers and payload are passed, so the error code and message can be taken from
        // either.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body still ends in a throw: a generic exception that keeps the
        // parse failure as its cause and carries metadata with null error details.
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }
    // Map the error code to its modeled exception, falling back to the generic service exception
    val ex = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata is attached whichever branch built the exception, modeled or generic.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

@Suppress("NAME_SHADOWING")
internal fun deserializeGetUsagePlanOperationBody(builder: GetUsagePlanResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors are rebuilt on every call; findNextFieldIndex matches JSON keys against
    // them, and the when below dispatches on their index.
    val APISTAGES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("apiStages"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PRODUCTCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("productCode"))
    val QUOTA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("quota"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val THROTTLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("throttle"))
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
        loop@ while (true) {
            when (findNextFieldIndex()) {
                APISTAGES_DESCRIPTOR.index -> {
                    // Null elements are dropped, so an array of [stageA, null, stageB] gives a
                    // list of two stages.
                    val col0 = mutableListOf<ApiStage>()
                    deserializer.deserializeList(APISTAGES_DESCRIPTOR) {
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
                    }
                    // An empty JSON array sets an empty list rather than leaving the field null.
                    builder.apiStages = col0
                }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                PRODUCTCODE_DESCRIPTOR.index -> builder.productCode = deserializeString()
                QUOTA_DESCRIPTOR.index -> builder.quota = deserializeQuotaSettingsDocument(deserializer)
                TAGS_DESCRIPTOR.index -> {
                    val col1 = mutableMapOf<String, String>()
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        while (hasNextEntry()) {
                            val k1 = key()
                            // Entries with a null value are consumed but not kept
                            if (nextHasValue()) {
                                val v1 = deserializeString()
                                // A repeated key overwrites the earlier entry, so
                                // {"env":"a","env":"b"} keeps only env=b.
                                col1[k1] = v1
                            } else {
                                deserializeNull()
                            }
                        }
                    }
                    // As with apiStages, an empty JSON object gives an empty map rather than null.
                    builder.tags = col1
                }
                THROTTLE_DESCRIPTOR.index -> builder.throttle = deserializeThrottleSettingsDocument(deserializer)
                // A null index means the object has no more keys, which ends the loop; keys that
                // match no descriptor fall to the else branch and their values are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
