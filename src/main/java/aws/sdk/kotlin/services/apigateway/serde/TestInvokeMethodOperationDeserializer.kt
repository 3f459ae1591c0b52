/*
 * Turns the HTTP reply to a test-invoke-method call into a TestInvokeMethodResponse or a thrown
 * exception. `deserialize` checks the status first, and any non-success status goes to the error
 * function, which never returns. Because of this, the body parser only sees payloads from
 * successful replies. On success a builder is filled from the JSON, corrected, and built. On
 * failure the error code is read from the headers and payload and is matched to a per-code
 * exception deserializer.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.TestInvokeMethodResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class TestInvokeMethodOperationDeserializer : HttpDeserializer.NonStreaming<TestInvokeMethodResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TestInvokeMethodResponse {
        val response = call.response
        // Since the error function has return type Nothing, nothing below this line runs for a
        // failed status.
        if (!response.status.isSuccess()) throwTestInvokeMethodError(context, call, payload)

        val builder = TestInvokeMethodResponse.Builder()
        // A null payload skips parsing, and the response is built with every property unset.
        if (payload != null) {
            deserializeTestInvokeMethodOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: a known error code gives its modeled exception, any other code an
 * ApiGatewayException with the server's message.
 */
internal fun throwTestInvokeMethodError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The per-code deserializers and the error metadata get this wrapped call, so they read the
    // bytes already passed in as payload.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error itself cannot be parsed, the parse exception becomes the cause and the metadata
    // is set with no error details, because none were obtained.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // The match is an exact string comparison: "NotFoundException" goes to
    // NotFoundExceptionDeserializer, and a code such as "ConflictException", or no code at all,
    // falls to the generic exception.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Metadata is attached in every branch, including the generic one, before the throw.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder from the JSON body. A key that is absent leaves its property unset, and an
 * unknown key is skipped.
 */
internal fun deserializeTestInvokeMethodOperationBody(builder: TestInvokeMethodResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val BODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("body"))
    val HEADERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("headers"))
    val LATENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("latency"))
    val LOG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("log"))
    val MULTIVALUEHEADERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("multiValueHeaders"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BODY_DESCRIPTOR)
        field(HEADERS_DESCRIPTOR)
        field(LATENCY_DESCRIPTOR)
        field(LOG_DESCRIPTOR)
        field(MULTIVALUEHEADERS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    // The loop reads one field per pass and ends only when findNextFieldIndex returns null at the
    // end of the object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // The JSON key is looked up among the descriptors' names, and the index of the
            // matching descriptor picks the branch.
            when (findNextFieldIndex()) {
                BODY_DESCRIPTOR.index -> builder.body = deserializeString()
                // A null value in this map throws, so {"headers":{"A":null}} fails the whole
                // response instead of dropping that header.
                HEADERS_DESCRIPTOR.index -> builder.headers = deserializer.deserializeMap(HEADERS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'headers'.")
                        // If a key appears twice, the later value replaces the earlier one.
                        map0[k0] = v0
                    }
                    map0
                }
                // latency is read as a Long, while status below is read as an Int.
                LATENCY_DESCRIPTOR.index -> builder.latency = deserializeLong()
                LOG_DESCRIPTOR.index -> builder.log = deserializeString()
                MULTIVALUEHEADERS_DESCRIPTOR.index -> builder.multiValueHeaders = deserializer.deserializeMap(MULTIVALUEHEADERS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, List<String>>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A header name whose value is null, rather than an array, throws.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'multiValueHeaders'.")
                        map0[k0] = deserializer.deserializeList(MULTIVALUEHEADERS_DESCRIPTOR) {
                            val col1 = mutableListOf<String>()
                            while (hasNextElement()) {
                                // A null element inside a value array throws as well, so
                                // ["a",null] is rejected.
                                val el1 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'multiValueHeaders'.")
                                col1.add(el1)
                            }
                            col1
                        }
                    }
                    map0
                }
                STATUS_DESCRIPTOR.index -> builder.status = deserializeInt()
                // Break out of the labelled loop here, because a plain break would only leave the
                // when.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
