package aws.sdk.kotlin.services.apigateway.model

/**
 * The TLS version and cipher suite of a domain name or API: `TLS_1_0` or `TLS_1_2`. Any other value
 * is kept as [SdkUnknown].
 */
sealed class SecurityPolicy {
    abstract val value: String

    /**
     * toString gives "Tls10" while value holds "TLS_1_0". Wire output must use value.
     */
    object Tls10 : SecurityPolicy() {
        override val value: String = "TLS_1_0"
        override fun toString(): String = "Tls10"
    }

    object Tls12 : SecurityPolicy() {
        override val value: String = "TLS_1_2"
        override fun toString(): String = "Tls12"
    }

    /**
     * Holds any unmatched string: fromValue("TLS_1_3") gives SdkUnknown("TLS_1_3"). Equal strings
     * make equal instances.
     */
    data class SdkUnknown(override val value: String) : SecurityPolicy() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * values() returns members in this order. A new member needs adding both here and in
         * fromValue.
         */
        private val values: List<SecurityPolicy> = listOf(
            Tls10,
            Tls12
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): SecurityPolicy = when (value) {
            "TLS_1_0" -> Tls10
            "TLS_1_2" -> Tls12
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<SecurityPolicy> = values
    }
}
