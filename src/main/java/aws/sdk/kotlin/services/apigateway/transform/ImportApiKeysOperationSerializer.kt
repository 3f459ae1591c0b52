/*
 * Builds the POST request for ImportApiKeys to the path /apikeys. The query always carries
 * mode=import, and adds failonwarnings and format only when the input calls for them. A request
 * body, if given, is sent as raw bytes.
 */
package aws.sdk.kotlin.services.apigateway.transform

import aws.sdk.kotlin.services.apigateway.model.ImportApiKeysRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ImportApiKeysOperationSerializer : HttpSerialize<ImportApiKeysRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ImportApiKeysRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/apikeys"
            parameters {
                append("mode", "import")
                // failonwarnings is written only when the flag is not false, so false never
                // appears in the query, while true gives failonwarnings=true.
                if (input.failOnWarnings != false) {
                    append("failonwarnings", input.failOnWarnings.toString())
                }
                if (input.format != null) {
                    // format is sent as the enum's wire value.
                    append("format", input.format.value)
                }
            }
        }
        if (input.body != null) {
            builder.body = ByteArrayContent(input.body)
        }
        // setMissing keeps any Content-Type already present and otherwise marks the body bytes as
        // application/octet-stream.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/octet-stream")
        if (input.body != null) {
            builder.headers.setMissing("Content-Type", "application/octet-stream")
        }
        return builder
    }
}
