package aws.sdk.kotlin.services.apigateway.model

/**
 * The type of the source of a domain name access association: `VPCE`. Any other value is kept as
 * [SdkUnknown].
 */
sealed class AccessAssociationSourceType {
    /**
     * value is the wire string; an SdkUnknown keeps the received text, so it is written back
     * unchanged.
     */
    abstract val value: String

    object Vpce : AccessAssociationSourceType() {
        override val value: String = "VPCE"
        override fun toString(): String = "Vpce"
    }

    /**
     * As a data class, two SdkUnknown with the same value are equal.
     */
    data class SdkUnknown(override val value: String) : AccessAssociationSourceType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Must list the same members that fromValue matches.
         */
        private val values: List<AccessAssociationSourceType> = listOf(
            Vpce
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): AccessAssociationSourceType = when (value) {
            "VPCE" -> Vpce
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<AccessAssociationSourceType> = values
    }
}
