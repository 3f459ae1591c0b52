/*
 * Maps gateway response type wire strings to typed values. Each of the 21 known types is a
 * singleton object whose value is the exact wire string, and SdkUnknown keeps any other string
 * unchanged. The companion's fromValue turns a string into its object, falling back to SdkUnknown,
 * and values() returns the known objects in a list ordered by wire string. The object, the list
 * entry and the fromValue branch must be kept in step: a member missing from fromValue decodes as
 * SdkUnknown, and one missing from the list is absent from values().
 */
package aws.sdk.kotlin.services.apigateway.model

/**
 * The type of a gateway response, such as `DEFAULT_4XX`, `DEFAULT_5XX`, `ACCESS_DENIED` or
 * `THROTTLED`. Any other value is kept as [SdkUnknown].
 */
sealed class GatewayResponseType {
    /**
     * value holds the wire form in upper snake case, while toString gives the object name. For
     * example, Throttled.value is "THROTTLED" and Throttled.toString() is "Throttled".
     */
    abstract val value: String

    /**
     * Each member is an object, so a decoded known value can be compared with ===. Because the
     * class is sealed, a when that covers every object and SdkUnknown needs no else branch.
     */
    object AccessDenied : GatewayResponseType() {
        override val value: String = "ACCESS_DENIED"
        override fun toString(): String = "AccessDenied"
    }

    object ApiConfigurationError : GatewayResponseType() {
        override val value: String = "API_CONFIGURATION_ERROR"
        override fun toString(): String = "ApiConfigurationError"
    }

    object AuthorizerConfigurationError : GatewayResponseType() {
        override val value: String = "AUTHORIZER_CONFIGURATION_ERROR"
        override fun toString(): String = "AuthorizerConfigurationError"
    }

    object AuthorizerFailure : GatewayResponseType() {
        override val value: String = "AUTHORIZER_FAILURE"
        override fun toString(): String = "AuthorizerFailure"
    }

    object BadRequestBody : GatewayResponseType() {
        override val value: String = "BAD_REQUEST_BODY"
        override fun toString(): String = "BadRequestBody"
    }

    object BadRequestParameters : GatewayResponseType() {
        override val value: String = "BAD_REQUEST_PARAMETERS"
        override fun toString(): String = "BadRequestParameters"
    }

    /**
     * Digits stay in the wire string, so "DEFAULT_4XX" decodes to Default4xx and "DEFAULT_5XX" to
     * Default5xx. The lower-case "default_4xx" does not match and yields
     * SdkUnknown("default_4xx").
     */
    object Default4xx : GatewayResponseType() {
        override val value: String = "DEFAULT_4XX"
        override fun toString(): String = "Default4xx"
    }

    object Default5xx : GatewayResponseType() {
        override val value: String = "DEFAULT_5XX"
        override fun toString(): String = "Default5xx"
    }

    object ExpiredToken : GatewayResponseType() {
        override val value: String = "EXPIRED_TOKEN"
        override fun toString(): String = "ExpiredToken"
    }

    object IntegrationFailure : GatewayResponseType() {
        override val value: String = "INTEGRATION_FAILURE"
        override fun toString(): String = "IntegrationFailure"
    }

    object IntegrationTimeout : GatewayResponseType() {
        override val value: String = "INTEGRATION_TIMEOUT"
        override fun toString(): String = "IntegrationTimeout"
    }

    object InvalidApiKey : GatewayResponseType() {
        override val value: String = "INVALID_API_KEY"
        override fun toString(): String = "InvalidApiKey"
    }

    object InvalidSignature : GatewayResponseType() {
        override val value: String = "INVALID_SIGNATURE"
        override fun toString(): String = "InvalidSignature"
    }

    /**
     * Like every member, the object name is the wire string with underscores removed and each word
     * capitalized, so MISSING_AUTHENTICATION_TOKEN becomes MissingAuthenticationToken.
     */
    object MissingAuthenticationToken : GatewayResponseType() {
        override val value: String = "MISSING_AUTHENTICATION_TOKEN"
        override fun toString(): String = "MissingAuthenticationToken"
    }

    object QuotaExceeded : GatewayResponseType() {
        override val value: String = "QUOTA_EXCEEDED"
        override fun toString(): String = "QuotaExceeded"
    }

    object RequestTooLarge : GatewayResponseType() {
        override val value: String = "REQUEST_TOO_LARGE"
        override fun toString(): String = "RequestTooLarge"
    }

    /**
     * "RESOURCE_NOT_FOUND" decodes to ResourceNotFound, and fromValue returns this same object
     * instance each time.
     */
    object ResourceNotFound : GatewayResponseType() {
        override val value: String = "RESOURCE_NOT_FOUND"
        override fun toString(): String = "ResourceNotFound"
    }

    object Throttled : GatewayResponseType() {
        override val value: String = "THROTTLED"
        override fun toString(): String = "Throttled"
    }

    object Unauthorized : GatewayResponseType() {
        override val value: String = "UNAUTHORIZED"
        override fun toString(): String = "Unauthorized"
    }

    object UnsupportedMediaType : GatewayResponseType() {
        override val value: String = "UNSUPPORTED_MEDIA_TYPE"
        override fun toString(): String = "UnsupportedMediaType"
    }

    object WafFiltered : GatewayResponseType() {
        override val value: String = "WAF_FILTERED"
        override fun toString(): String = "WafFiltered"
    }

    /**
     * Data class over the raw string, so SdkUnknown("X") == SdkUnknown("X"). toString prints
     * "SdkUnknown(X)" instead of the default "SdkUnknown(value=X)". Building
     * SdkUnknown("THROTTLED") by hand gives a value not equal to Throttled, so decode through
     * fromValue.
     */
    data class SdkUnknown(override val value: String) : GatewayResponseType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    /**
     * Holds the lookup as a when over string constants and a read-only list, both created with the
     * companion.
     */
    companion object {
        /**
         * The 21 known objects sorted by wire string, from ACCESS_DENIED to WAF_FILTERED. values()
         * returns this same list on each call, and fromValue(x.value) returns x for every entry.
         */
        private val values: List<GatewayResponseType> = listOf(
            AccessDenied,
            ApiConfigurationError,
            AuthorizerConfigurationError,
            AuthorizerFailure,
            BadRequestBody,
            BadRequestParameters,
            Default4xx,
            Default5xx,
            ExpiredToken,
            IntegrationFailure,
            IntegrationTimeout,
            InvalidApiKey,
            InvalidSignature,
            MissingAuthenticationToken,
            QuotaExceeded,
            RequestTooLarge,
            ResourceNotFound,
            Throttled,
            Unauthorized,
            UnsupportedMediaType,
            WafFiltered
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): GatewayResponseType = when (value) {
            "ACCESS_DENIED" -> AccessDenied
            "API_CONFIGURATION_ERROR" -> ApiConfigurationError
            "AUTHORIZER_CONFIGURATION_ERROR" -> AuthorizerConfigurationError
            "AUTHORIZER_FAILURE" -> AuthorizerFailure
            "BAD_REQUEST_BODY" -> BadRequestBody
            "BAD_REQUEST_PARAMETERS" -> BadRequestParameters
            "DEFAULT_4XX" -> Default4xx
            "DEFAULT_5XX" -> Default5xx
            "EXPIRED_TOKEN" -> ExpiredToken
            "INTEGRATION_FAILURE" -> IntegrationFailure
            "INTEGRATION_TIMEOUT" -> IntegrationTimeout
            "INVALID_API_KEY" -> InvalidApiKey
            "INVALID_SIGNATURE" -> InvalidSignature
            "MISSING_AUTHENTICATION_TOKEN" -> MissingAuthenticationToken
            "QUOTA_EXCEEDED" -> QuotaExceeded
            "REQUEST_TOO_LARGE" -> RequestTooLarge
            "RESOURCE_NOT_FOUND" -> ResourceNotFound
            "THROTTLED" -> Throttled
            "UNAUTHORIZED" -> Unauthorized
            "UNSUPPORTED_MEDIA_TYPE" -> UnsupportedMediaType
            "WAF_FILTERED" -> WafFiltered
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<GatewayResponseType> = values
    }
}
