package aws.sdk.kotlin.services.apigateway.model

/**
 * The network connection of an integration: `INTERNET` or `VPC_LINK`. Any other value is kept as
 * [SdkUnknown].
 */
sealed class ConnectionType {
    /**
     * The wire string; SdkUnknown keeps what was received so it can be sent back unchanged.
     */
    abstract val value: String

    object Internet : ConnectionType() {
        override val value: String = "INTERNET"
        override fun toString(): String = "Internet"
    }

    /**
     * "VPC_LINK" is matched as a whole; "VPC" alone gives SdkUnknown.
     */
    object VpcLink : ConnectionType() {
        override val value: String = "VPC_LINK"
        override fun toString(): String = "VpcLink"
    }

    /**
     * A data class, so unknowns with equal text are equal.
     */
    data class SdkUnknown(override val value: String) : ConnectionType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Must list the same members as fromValue.
         */
        private val values: List<ConnectionType> = listOf(
            Internet,
            VpcLink
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): ConnectionType = when (value) {
            "INTERNET" -> Internet
            "VPC_LINK" -> VpcLink
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<ConnectionType> = values
    }
}
