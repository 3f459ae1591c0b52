package aws.sdk.kotlin.services.apigateway.model

/**
 * Where an API key is read from: `HEADER` or `AUTHORIZER`. Any other value is kept as [SdkUnknown].
 */
sealed class ApiKeySourceType {
    /**
     * value is the wire string; for SdkUnknown it is the received text, so an unlisted source
     * survives a round trip.
     */
    abstract val value: String

    object Header : ApiKeySourceType() {
        override val value: String = "HEADER"
        override fun toString(): String = "Header"
    }

    object Authorizer : ApiKeySourceType() {
        override val value: String = "AUTHORIZER"
        override fun toString(): String = "Authorizer"
    }

    /**
     * A data class, so SdkUnknown("X") equals any other SdkUnknown("X").
     */
    data class SdkUnknown(override val value: String) : ApiKeySourceType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Must stay in step with the branches of fromValue.
         */
        private val values: List<ApiKeySourceType> = listOf(
            Header,
            Authorizer
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): ApiKeySourceType = when (value) {
            "HEADER" -> Header
            "AUTHORIZER" -> Authorizer
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<ApiKeySourceType> = values
    }
}
