/*
 * Builds the PATCH request that updates an authorizer. serialize checks that both URI identifiers
 * are present, places them as labels in the path, and hands the JSON body to
 * serializeUpdateAuthorizerOperationBody. The body function writes a single object whose only
 * field is the patchOperations list, with each element rendered through
 * serializePatchOperationDocument.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateAuthorizerRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class UpdateAuthorizerOperationSerializer : HttpSerializer.NonStreaming<UpdateAuthorizerRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateAuthorizerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        // Both checks run before the URL is built, so a null restApiId or authorizerId fails with
        // IllegalArgumentException and no request is returned.
        require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
        require(input.authorizerId != null) { "authorizerId is bound to the URI and must not be null" }
        // The fixed literals use path encoding and the identifiers use label encoding; for
        // restApiId "abc" and authorizerId "xyz" the path is /restapis/abc/authorizers/xyz.
        builder.url {
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("authorizers"))
                add(PercentEncoding.SmithyLabel.encode(input.authorizerId))
            }
        }
        val payload = serializeUpdateAuthorizerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder in place.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeUpdateAuthorizerOperationBody(context: ExecutionContext, input: UpdateAuthorizerRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on every call and are used only within this function.
    val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build { field(PATCHOPERATIONS_DESCRIPTOR) }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When patchOperations is null the key is left out of the object; an empty list still
        // writes the key with an empty array.
        input.patchOperations?.let { listField(PATCHOPERATIONS_DESCRIPTOR) { for (el0 in it) {
                serializeSdkSerializable(el0.asSdkSerializable(::serializePatchOperationDocument))
            }
        } }
    }
    return serializer.toByteArray()
}
