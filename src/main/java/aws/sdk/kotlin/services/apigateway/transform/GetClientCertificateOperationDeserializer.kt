/*
 * Turns a GetClientCertificate HTTP response into either a thrown ApiGatewayException or a filled
 * response builder. On the error path, the whole body is read once and parsed as a restJson1 error
 * to get a code and a message. The code then picks a matching exception deserializer, which is
 * given a copy of the call that carries the bytes already read. On the success path, a JSON object
 * is walked field by field: each known field is written into the builder and any other field is
 * skipped.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetClientCertificateResponse
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * The return type Nothing means every path ends in a throw, whether it is a parse failure, a
 * modeled error or the generic fallback.
 */
internal suspend fun throwGetClientCertificateError(context: ExecutionContext, call: HttpCall): Nothing {
    // read the full body so we can parse it for error details
    val payload = call.response.body.readAll()
    // readAll has already consumed the body stream, so the exception deserializers and the
    // metadata use a copy of the call whose response holds the bytes already read.
    val wrappedCall = call.copy(response = call.response.withPayload(payload))

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the body cannot be parsed as a restJson1 error, the parse exception becomes the
        // cause, and metadata is set from the response with no error details.
        throw ApiGatewayException("Failed to parse response as 'restJson1' error", ex).apply {
            setAseErrorMetadata(wrappedCall.response, null)
        }
    }
    // The parsed code selects the modeled exception; for example, "NotFoundException" goes to
    // NotFoundExceptionDeserializer. Any other code, or no code at all, gives a plain
    // ApiGatewayException carrying the parsed message.
    val ex: ApiGatewayException = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall)
        else -> ApiGatewayException(errorDetails.message)
    }
    // Metadata is attached on both the modeled path and the fallback path before the throw.
    ex.setAseErrorMetadata(wrappedCall.response, errorDetails)
    throw ex
}

/**
 * Fields missing from the JSON are left untouched in the builder, and a key that matches no
 * descriptor is skipped, so extra fields in the payload do not make parsing fail.
 */
internal fun deserializeGetClientCertificateOperationBody(builder: GetClientCertificateResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CLIENTCERTIFICATEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("clientCertificateId"))
    val CREATEDDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdDate"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val EXPIRATIONDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("expirationDate"))
    val PEMENCODEDCERTIFICATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pemEncodedCertificate"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))

    // Every field that the loop below matches on is registered here; findNextFieldIndex only
    // reports fields from this object descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CLIENTCERTIFICATEID_DESCRIPTOR)
        field(CREATEDDATE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EXPIRATIONDATE_DESCRIPTOR)
        field(PEMENCODEDCERTIFICATE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CLIENTCERTIFICATEID_DESCRIPTOR.index -> builder.clientCertificateId = deserializeString()
                CREATEDDATE_DESCRIPTOR.index -> builder.createdDate = deserializeString().let { Instant.fromEpochSeconds(it) }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EXPIRATIONDATE_DESCRIPTOR.index -> builder.expirationDate = deserializeString().let { Instant.fromEpochSeconds(it) }
                PEMENCODEDCERTIFICATE_DESCRIPTOR.index -> builder.pemEncodedCertificate = deserializeString()
                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val col0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // A JSON null value is consumed with deserializeNull and its entry is
                            // dropped, so {"env":"prod","team":null} yields tags holding only
                            // env=prod.
                            val col1 = if (nextHasValue()) {
                                val v1 = deserializeString()
                                v1
                            } else {
                                deserializeNull()
                                null
                            }
                            // null entries are skipped
                            if (col1 != null) col0[k0] = col1
                        }
                        col0
                    }
                // findNextFieldIndex returns null once the object has no more fields, and that is
                // the only exit from this loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
