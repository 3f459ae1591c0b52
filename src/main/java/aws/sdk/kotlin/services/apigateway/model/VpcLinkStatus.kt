package aws.sdk.kotlin.services.apigateway.model

/**
 * The status of a VPC link: `AVAILABLE`, `PENDING`, `DELETING` or `FAILED`. Any other value is kept
 * as [SdkUnknown].
 */
sealed class VpcLinkStatus {
    /**
     * The exact wire string. toString gives the Kotlin-style name instead, so anything written
     * back to the service must use value.
     */
    abstract val value: String

    object Available : VpcLinkStatus() {
        override val value: String = "AVAILABLE"
        override fun toString(): String = "Available"
    }

    object Pending : VpcLinkStatus() {
        override val value: String = "PENDING"
        override fun toString(): String = "Pending"
    }

    object Deleting : VpcLinkStatus() {
        override val value: String = "DELETING"
        override fun toString(): String = "Deleting"
    }

    object Failed : VpcLinkStatus() {
        override val value: String = "FAILED"
        override fun toString(): String = "Failed"
    }

    /**
     * Being a data class, two SdkUnknown values with the same string compare equal. A status
     * outside the four, such as lower-case "available", is kept rather than rejected.
     */
    data class SdkUnknown(override val value: String) : VpcLinkStatus() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * A new member must be added both here and in fromValue.
         */
        private val values: List<VpcLinkStatus> = listOf(
            Available,
            Pending,
            Deleting,
            Failed
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): VpcLinkStatus = when (value) {
            "AVAILABLE" -> Available
            "PENDING" -> Pending
            "DELETING" -> Deleting
            "FAILED" -> Failed
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<VpcLinkStatus> = values
    }
}
