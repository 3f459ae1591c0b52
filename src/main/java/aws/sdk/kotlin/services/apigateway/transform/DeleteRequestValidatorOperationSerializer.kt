/*
 * Turns a request to delete a request validator into an HTTP DELETE with no body, addressed only
 * by a path built from the REST API id and the validator id.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.DeleteRequestValidatorRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteRequestValidatorOperationSerializer : HttpSerialize<DeleteRequestValidatorRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteRequestValidatorRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.url {
            path = run {
                // Each id is passed through encodeLabel before joining, so with restApiId "a1" and
                // requestValidatorId "v9" the path is "/restapis/a1/requestvalidators/v9".
                val segments = listOf("restapis", input.restApiId.toString().encodeLabel(), "requestvalidators", input.requestValidatorId.toString().encodeLabel())
                "/${segments.joinToString("/")}"
            }
        }

        builder.method = HttpMethod.DELETE

        return builder
    }
}
