/*
 * Builds the HTTP request for an UpdateAuthorizer call. The serializer sets the PATCH method and a
 * path made from the REST API id and the authorizer id, then fills the body through the private
 * JSON function below. The request's patchOperations list is the only part of the input that goes
 * into the body.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.UpdateAuthorizerRequest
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
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class UpdateAuthorizerOperationSerializer : HttpSerialize<UpdateAuthorizerRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateAuthorizerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH

        builder.url {
            // Each id is passed through encodeLabel so that it stays a single path label. For
            // example, ids "abc" and "x1" give "/restapis/abc/authorizers/x1".
            val segments = listOf(
                "restapis",
                "${input.restApiId}".encodeLabel(),
                "authorizers",
                "${input.authorizerId}".encodeLabel(),
            )
            path = segments.joinToString(prefix = "/", separator = "/")
        }

        builder.body = ByteArrayContent(serializeUpdateAuthorizerOperationBody(context, input))
        // setMissing leaves any Content-Type header that is already present unchanged, and adds
        // application/json only when none is set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Creates a new serializer and descriptors on each call. A null patchOperations omits the field
 * and yields "{}", while an empty list yields "patchOperations":[]. Each list item is written by
 * serializePatchOperationDocument.
 */
private fun serializeUpdateAuthorizerOperationBody(context: ExecutionContext, input: UpdateAuthorizerRequest): ByteArray {
    val serializer = JsonSerializer()
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PATCHOPERATIONS_DESCRIPTOR)
    }
    // beginStruct and endStruct must pair before toByteArray reads the finished JSON.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.patchOperations?.let { patchoperationsValue ->
            listField(PATCHOPERATIONS_DESCRIPTOR) {
                for (patchoperationsItem in patchoperationsValue) {
                    serializeSdkSerializable(patchoperationsItem.asSdkSerializable(::serializePatchOperationDocument))
                }
            }
        }
    }.endStruct()

    return serializer.toByteArray()
}
