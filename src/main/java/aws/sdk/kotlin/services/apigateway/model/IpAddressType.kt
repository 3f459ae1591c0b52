/*
 * Converts the two known IP address type strings to singleton objects through fromValue, and back
 * through value, keeping any other string in SdkUnknown.
 */
package aws.sdk.kotlin.services.apigateway.model

/**
 * The IP address type: `dualstack` or `ipv4`. Any other value is kept as [SdkUnknown].
 */
sealed class IpAddressType {
    abstract val value: String

    object Dualstack : IpAddressType() {
        override val value: String = "dualstack"
        override fun toString(): String = "Dualstack"
    }

    object Ipv4 : IpAddressType() {
        override val value: String = "ipv4"
        override fun toString(): String = "Ipv4"
    }

    data class SdkUnknown(override val value: String) : IpAddressType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        private val values: List<IpAddressType> = listOf(
            Dualstack,
            Ipv4
        )

        /**
         * Matching is case-sensitive: "IPV4" does not match and yields SdkUnknown("IPV4").
         */
        fun fromValue(value: String): IpAddressType = when (value) {
            "dualstack" -> Dualstack
            "ipv4" -> Ipv4
            else -> SdkUnknown(value)
        }

        /**
         * Returns Dualstack and Ipv4 in that order, never an SdkUnknown.
         */
        fun values(): List<IpAddressType> = values
    }
}
