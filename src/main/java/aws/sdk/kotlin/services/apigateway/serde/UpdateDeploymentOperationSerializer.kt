/*
 * Builds the HTTP request for UpdateDeployment: a PATCH to
 * restapis/{restApiId}/deployments/{deploymentId} whose JSON body carries the patch operations.
 * serialize first sets the method and path. It then calls serializeUpdateDeploymentOperationBody
 * for the body bytes and marks them as JSON.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDeploymentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

public class UpdateDeploymentOperationSerializer : HttpSerializer.NonStreaming<UpdateDeploymentRequest> {
	override fun serialize(context: ExecutionContext, input: UpdateDeploymentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
		builder.method = HttpMethod.PATCH

        with(builder.url) {
            // Both IDs are checked before any path segment is added. A null ID makes
            // requireNotNull throw IllegalArgumentException.
            requireNotNull(input.restApiId) { "restApiId is bound to the URI and must not be null" }
            requireNotNull(input.deploymentId) { "deploymentId is bound to the URI and must not be null" }
            path.encodedSegments {
                add(PercentEncoding.Path.encode("restapis"))
                // The IDs use label percent-encoding, while the literal segments use plain path
                // encoding.
                add(PercentEncoding.SmithyLabel.encode(input.restApiId))
                add(PercentEncoding.Path.encode("deployments"))
                add(PercentEncoding.SmithyLabel.encode(input.deploymentId))
            }
        }
		val serializedPayload = serializeUpdateDeploymentOperationBody(context, input)
		builder.body = HttpBody.fromBytes(serializedPayload)
		// Content-Type is only set for a non-empty body, and setMissing keeps any value already
		// present.
		if (builder.body !is HttpBody.Empty) {
			builder.headers.setMissing("Content-Type", "application/json")
		}
        return builder
	}
}

/**
 * When patchOperations is null, the struct is written with no fields, so the body is an empty JSON
 * object.
 */
internal fun serializeUpdateDeploymentOperationBody(context: ExecutionContext, input: UpdateDeploymentRequest): ByteArray {
    val serializer = JsonSerializer()
    run {
        val PATCHOPERATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("patchOperations"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(PATCHOPERATIONS_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            if (input.patchOperations != null) {
                listField(PATCHOPERATIONS_DESCRIPTOR) {
                    // Elements are written in list order, each through
                    // serializePatchOperationDocument.
                    for (el0 in input.patchOperations) {
                        serializeSdkSerializable(el0.asSdkSerializable(::serializePatchOperationDocument))
                    }
                }
            }
        }
    }
    return serializer.toByteArray()
}
