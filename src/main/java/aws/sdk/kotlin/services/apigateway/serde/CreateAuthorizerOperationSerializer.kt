/*
 * Builds the HTTP request that creates an authorizer: a POST to restapis/{restApiId}/authorizers
 * with the other settings sent as a JSON object. serialize builds the URL path from restApiId and
 * calls serializeCreateAuthorizerOperationBody for the body bytes. It then adds a JSON content
 * type only when a body exists and no Content-Type is already set.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.CreateAuthorizerRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class CreateAuthorizerOperationSerializer() : HttpSerializer.NonStreaming<CreateAuthorizerRequest> {
    override fun serialize(context: ExecutionContext, input: CreateAuthorizerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            // restApiId is the only URI-bound member. A null value fails here through
            // requireNotNull with an IllegalArgumentException before any body is built. It is
            // encoded as a label, so its characters stay within one path segment.
            add(PercentEncoding.SmithyLabel.encode(requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }))
            add(PercentEncoding.Path.encode("authorizers"))
        }

        val payload = serializeCreateAuthorizerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The content type is added only for a non-empty body. setMissing keeps any Content-Type
        // the builder already holds.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

/**
 * Writes the authorizer's settings; restApiId travels in the URI. Null members are left out, and
 * type is written as its wire value.
 */
internal fun serializeCreateAuthorizerOperationBody(context: ExecutionContext, input: CreateAuthorizerRequest): ByteArray {
    val serializer = JsonSerializer()
    // The response's id is absent from these descriptors, because the request body never carries
    // it.
    val AUTHTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authType"))
    val AUTHORIZERCREDENTIALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizerCredentials"))
    val AUTHORIZERRESULTTTLINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("authorizerResultTtlInSeconds"))
    val AUTHORIZERURI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizerUri"))
    val IDENTITYSOURCE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("identitySource"))
    val IDENTITYVALIDATIONEXPRESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("identityValidationExpression"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val PROVIDERARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("providerARNs"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHTYPE_DESCRIPTOR)
        field(AUTHORIZERCREDENTIALS_DESCRIPTOR)
        field(AUTHORIZERRESULTTTLINSECONDS_DESCRIPTOR)
        field(AUTHORIZERURI_DESCRIPTOR)
        field(IDENTITYSOURCE_DESCRIPTOR)
        field(IDENTITYVALIDATIONEXPRESSION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(PROVIDERARNS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    // Members are written in this fixed order. A request with every member null still produces an
    // empty JSON object.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.authType?.let { field(AUTHTYPE_DESCRIPTOR, it) }
        input.authorizerCredentials?.let { field(AUTHORIZERCREDENTIALS_DESCRIPTOR, it) }
        input.authorizerResultTtlInSeconds?.let { field(AUTHORIZERRESULTTTLINSECONDS_DESCRIPTOR, it) }
        input.authorizerUri?.let { field(AUTHORIZERURI_DESCRIPTOR, it) }
        input.identitySource?.let { field(IDENTITYSOURCE_DESCRIPTOR, it) }
        input.identityValidationExpression?.let { field(IDENTITYVALIDATIONEXPRESSION_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // Each ARN is written as a JSON string in list order. An empty list is written as an empty
        // array, because only a null list is left out.
        input.providerArns?.let {
            listField(PROVIDERARNS_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
    // The accumulated JSON is returned as bytes, which serialize wraps as the request body.
    return serializer.toByteArray()
}
