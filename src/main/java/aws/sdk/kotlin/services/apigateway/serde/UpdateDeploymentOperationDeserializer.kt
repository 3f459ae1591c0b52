package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDeploymentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class UpdateDeploymentOperationDeserializer : HttpDeserializer.NonStreaming<UpdateDeploymentResponse> {
	override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateDeploymentResponse {
		val response = call.response

		// A non-success status never returns normally; the error path always throws.
		if (!response.status.isSuccess()) throwUpdateDeploymentError(context, call, payload)

		val builder = UpdateDeploymentResponse.Builder()

		// A missing payload still yields a response, with every body field left unset.
		if (payload != null) {
        deserializeUpdateDeploymentOperationBody(builder, payload)
        }
		// Runs after body parsing so it can see which fields the payload filled.
		builder.correctErrors()

		return builder.build()
	}
}
