/*
 * Maps wire strings for documentation part kinds to typed values. Each known kind is a singleton
 * object whose value is the exact wire string, and SdkUnknown keeps any other string so it
 * survives a round trip. fromValue does the string-to-type lookup and values() lists the known
 * objects. A new kind must be added as an object, to the values list and as a fromValue branch;
 * otherwise its string decodes as SdkUnknown or is missing from values().
 */
package aws.sdk.kotlin.services.apigateway.model

/**
 * The kind of API entity that a documentation part documents: `API`, `AUTHORIZER`, `MODEL`,
 * `RESOURCE`, `METHOD`, `PATH_PARAMETER`, `QUERY_PARAMETER`, `REQUEST_HEADER`, `REQUEST_BODY`,
 * `RESPONSE`, `RESPONSE_HEADER` or `RESPONSE_BODY`. Any other value is kept as [SdkUnknown].
 */
sealed class DocumentationPartType {
    /**
     * value is the wire string and differs from toString. For example, Method.value is "METHOD"
     * while Method.toString() gives "Method".
     */
    abstract val value: String

    /**
     * Each kind is an object, so fromValue returns the same instance every time and decoded known
     * values can be compared with ===.
     */
    object Api : DocumentationPartType() {
        override val value: String = "API"
        override fun toString(): String = "Api"
    }

    object Authorizer : DocumentationPartType() {
        override val value: String = "AUTHORIZER"
        override fun toString(): String = "Authorizer"
    }

    object Model : DocumentationPartType() {
        override val value: String = "MODEL"
        override fun toString(): String = "Model"
    }

    object Resource : DocumentationPartType() {
        override val value: String = "RESOURCE"
        override fun toString(): String = "Resource"
    }

    object Method : DocumentationPartType() {
        override val value: String = "METHOD"
        override fun toString(): String = "Method"
    }

    /**
     * Underscored wire strings map to camel-cased names, so "PATH_PARAMETER" decodes to
     * PathParameter.
     */
    object PathParameter : DocumentationPartType() {
        override val value: String = "PATH_PARAMETER"
        override fun toString(): String = "PathParameter"
    }

    object QueryParameter : DocumentationPartType() {
        override val value: String = "QUERY_PARAMETER"
        override fun toString(): String = "QueryParameter"
    }

    object RequestHeader : DocumentationPartType() {
        override val value: String = "REQUEST_HEADER"
        override fun toString(): String = "RequestHeader"
    }

    object RequestBody : DocumentationPartType() {
        override val value: String = "REQUEST_BODY"
        override fun toString(): String = "RequestBody"
    }

    object Response : DocumentationPartType() {
        override val value: String = "RESPONSE"
        override fun toString(): String = "Response"
    }

    object ResponseHeader : DocumentationPartType() {
        override val value: String = "RESPONSE_HEADER"
        override fun toString(): String = "ResponseHeader"
    }

    object ResponseBody : DocumentationPartType() {
        override val value: String = "RESPONSE_BODY"
        override fun toString(): String = "ResponseBody"
    }

    /**
     * A data class, so two SdkUnknown with the same value are equal. toString prints
     * "SdkUnknown(foo)" instead of the data-class default "SdkUnknown(value=foo)".
     * SdkUnknown("API") built directly is not equal to Api; only fromValue turns "API" into Api.
     */
    data class SdkUnknown(override val value: String) : DocumentationPartType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * The twelve known objects in declaration order, shared by every values() call.
         * fromValue(x.value) returns x for each of them.
         */
        private val values: List<DocumentationPartType> = listOf(
            Api,
            Authorizer,
            Model,
            Resource,
            Method,
            PathParameter,
            QueryParameter,
            RequestHeader,
            RequestBody,
            Response,
            ResponseHeader,
            ResponseBody
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): DocumentationPartType = when (value) {
            "API" -> Api
            "AUTHORIZER" -> Authorizer
            "MODEL" -> Model
            "RESOURCE" -> Resource
            "METHOD" -> Method
            "PATH_PARAMETER" -> PathParameter
            "QUERY_PARAMETER" -> QueryParameter
            "REQUEST_HEADER" -> RequestHeader
            "REQUEST_BODY" -> RequestBody
            "RESPONSE" -> Response
            "RESPONSE_HEADER" -> ResponseHeader
            "RESPONSE_BODY" -> ResponseBody
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<DocumentationPartType> = values
    }
}
