package aws.sdk.kotlin.services.apigateway.model

/**
 * The endpoint access mode: `BASIC` or `STRICT`. Any other value is kept as [SdkUnknown].
 */
sealed class EndpointAccessMode {
    /**
     * The wire string. toString() returns "Basic" or "Strict" instead, so serialize with value.
     */
    abstract val value: String

    object Basic : EndpointAccessMode() {
        override val value: String = "BASIC"
        override fun toString(): String = "Basic"
    }

    object Strict : EndpointAccessMode() {
        override val value: String = "STRICT"
        override fun toString(): String = "Strict"
    }

    /**
     * Equal by string, so SdkUnknown("X") == SdkUnknown("X").
     */
    data class SdkUnknown(override val value: String) : EndpointAccessMode() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    /**
     * fromValue is case-sensitive, so "basic" gives SdkUnknown("basic"). Add any new mode to both
     * values and fromValue.
     */
    companion object {
        private val values: List<EndpointAccessMode> = listOf(
            Basic,
            Strict
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): EndpointAccessMode = when (value) {
            "BASIC" -> Basic
            "STRICT" -> Strict
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<EndpointAccessMode> = values
    }
}
