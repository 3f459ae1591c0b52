/*
 * Turns a GetUsage HTTP response into either a thrown service exception or a filled
 * GetUsageResponse builder. On the error path, the body is read once, a copy of the call carrying
 * those bytes is made, the restJson1 error code is parsed, and the matching exception deserializer
 * builds the exception, which then gets error metadata. On the success path, the JSON object is
 * scanned field by field, and the nested "values" map of lists of number lists goes into the
 * builder's items.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetUsageResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwGetUsageError(context: ExecutionContext, call: HttpCall): Nothing  {
    // The body stream can be read only once, so the bytes are kept and attached to wrappedResponse
    // and wrappedCall so each per-code deserializer below can read them again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope itself can't be parsed, a generic ApiGatewayException wrapping the
    // cause is thrown instead, still tagged with metadata from the raw response.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse)
        }
    }

    // Codes are matched as exact strings. Any other code, including none at all, falls to the
    // generic exception with the parsed message.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is attached after every branch, so it is set the same way whether a specific or a
    // generic exception was built.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetUsageOperationBody(builder: GetUsageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ENDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("endDate"))
    // The JSON key "values" fills builder.items. The C0 and C1 descriptors describe the two nested
    // list levels and are not registered on OBJ_DESCRIPTOR, because only top-level keys are
    // matched by index.
    val ITEMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("values"))
    val ITEMS_C0_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val ITEMS_C1_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List)
    val POSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("position"))
    val STARTDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("startDate"))
    val USAGEPLANID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("usagePlanId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDDATE_DESCRIPTOR)
        field(ITEMS_DESCRIPTOR)
        field(POSITION_DESCRIPTOR)
        field(STARTDATE_DESCRIPTOR)
        field(USAGEPLANID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // A null index means the object has ended, which exits the loop. Keys with no
            // descriptor are skipped, so extra fields don't stop parsing.
            when(findNextFieldIndex()) {
                ENDDATE_DESCRIPTOR.index -> builder.endDate = deserializeString()
                ITEMS_DESCRIPTOR.index -> builder.items = deserializer.deserializeMap(ITEMS_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, List<List<Long>>>()
                    while (hasNextEntry()) {
                        val key = key()
                        // A key whose value is JSON null is left out of the map, so
                        // {"a":null,"b":[[1,2]]} yields only "b".
                        val value = if (nextHasValue()) {
                            val col1 = mutableListOf<List<Long>>()
                            deserializer.deserializeList(ITEMS_C0_DESCRIPTOR) {
                                while (hasNextElement()) {
                                    // inner lists are read without a null check
                                    val el0 = mutableListOf<Long>()
                                    deserializer.deserializeList(ITEMS_C1_DESCRIPTOR) {
                                        while (hasNextElement()) {
                                            // Null numbers are dropped rather than stored, so
                                            // [5,null,7] becomes [5,7] and later elements move to
                                            // lower positions.
                                            val el1 = if (nextHasValue()) {
                                                deserializeLong()
                                            } else {
                                                deserializeNull()
                                                null
                                            }
                                            if (el1 != null) el0.add(el1)
                                        }
                                    }
                                    // Each inner list is added even when it is empty.
                                    col1.add(el0)
                                }
                            }
                            col1
                        } else {
                            deserializeNull()
                            null
                        }
                        if (value != null) col0[key] = value
                    }
                    col0
                }
                POSITION_DESCRIPTOR.index -> builder.position = deserializeString()
                STARTDATE_DESCRIPTOR.index -> builder.startDate = deserializeString()
                USAGEPLANID_DESCRIPTOR.index -> builder.usagePlanId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
