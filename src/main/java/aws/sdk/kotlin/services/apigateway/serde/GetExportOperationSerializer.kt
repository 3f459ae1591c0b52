/*
 * Builds the HTTP GET request for exporting a REST API stage from a GetExportRequest. The three
 * required identifiers become percent-encoded labels between fixed path segments. The optional
 * parameters map becomes query parameters, and the optional accepts value becomes an Accept
 * header.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetExportRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class GetExportOperationSerializer : HttpSerializer.NonStreaming<GetExportRequest> {
    override fun serialize(context: ExecutionContext, input: GetExportRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        val url = builder.url
        // These checks run before any path segment is added, so a null label throws
        // IllegalArgumentException instead of producing a partial path.
        require(input.restApiId != null) { "restApiId is bound to the URI and must not be null" }
        require(input.stageName != null) { "stageName is bound to the URI and must not be null" }
        require(input.exportType != null) { "exportType is bound to the URI and must not be null" }
        // Segments are added in order, so restApiId "a1", stageName "prod" and exportType
        // "swagger" give /restapis/a1/stages/prod/exports/swagger, with each input value encoded
        // as a label rather than as a path.
        url.path.encodedSegments {
            add(PercentEncoding.Path.encode("restapis"))
            add(PercentEncoding.SmithyLabel.encode(input.restApiId))
            add(PercentEncoding.Path.encode("stages"))
            add(PercentEncoding.SmithyLabel.encode(input.stageName))
            add(PercentEncoding.Path.encode("exports"))
            add(PercentEncoding.SmithyLabel.encode(input.exportType))
        }
        url.parameters.decodedParameters(PercentEncoding.SmithyLabel) {
            // filterNot keeps any key already present in the query parameters, so such a key is
            // not added again from input.parameters; a null map adds nothing.
            input.parameters?.filterNot { this.containsKey(it.key) }?.forEach {
                this.add(it.key, it.value)
            }
        }
        val headers = builder.headers
        // The header is only appended when accepts is non-null.
        input.accepts?.let { headers.append("Accept", it) }
        return builder
    }
}
