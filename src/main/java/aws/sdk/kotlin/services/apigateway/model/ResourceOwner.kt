package aws.sdk.kotlin.services.apigateway.model

/**
 * Whose resources a listing returns: `SELF` or `OTHER_ACCOUNTS`. Any other value is kept as
 * [SdkUnknown].
 */
sealed class ResourceOwner {
    abstract val value: String

    /**
     * toString gives the Kotlin name "Self", not the wire string. Code that serializes must use
     * value.
     */
    object Self : ResourceOwner() {
        override val value: String = "SELF"
        override fun toString(): String = "Self"
    }

    object OtherAccounts : ResourceOwner() {
        override val value: String = "OTHER_ACCOUNTS"
        override fun toString(): String = "OtherAccounts"
    }

    /**
     * As a data class, two SdkUnknown with the same string are equal. The known members are
     * singletons and compare by identity.
     */
    data class SdkUnknown(override val value: String) : ResourceOwner() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * values() returns members in this order. A new member needs adding both here and in
         * fromValue.
         */
        private val values: List<ResourceOwner> = listOf(
            Self,
            OtherAccounts
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): ResourceOwner = when (value) {
            "SELF" -> Self
            "OTHER_ACCOUNTS" -> OtherAccounts
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<ResourceOwner> = values
    }
}
