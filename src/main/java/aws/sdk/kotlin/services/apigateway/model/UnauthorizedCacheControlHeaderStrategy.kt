package aws.sdk.kotlin.services.apigateway.model

/**
 * How an unauthorized request to invalidate the cache is handled: `FAIL_WITH_403`,
 * `SUCCEED_WITH_RESPONSE_HEADER` or `SUCCEED_WITHOUT_RESPONSE_HEADER`. Any other value is kept as
 * [SdkUnknown].
 */
sealed class UnauthorizedCacheControlHeaderStrategy {
    abstract val value: String

    /**
     * toString gives "FailWith403" while value holds "FAIL_WITH_403". Wire output must use value.
     */
    object FailWith403 : UnauthorizedCacheControlHeaderStrategy() {
        override val value: String = "FAIL_WITH_403"
        override fun toString(): String = "FailWith403"
    }

    /**
     * The two succeed members differ only by WITH versus WITHOUT in both value and name, so check
     * which one a mapping uses.
     */
    object SucceedWithResponseHeader : UnauthorizedCacheControlHeaderStrategy() {
        override val value: String = "SUCCEED_WITH_RESPONSE_HEADER"
        override fun toString(): String = "SucceedWithResponseHeader"
    }

    object SucceedWithoutResponseHeader : UnauthorizedCacheControlHeaderStrategy() {
        override val value: String = "SUCCEED_WITHOUT_RESPONSE_HEADER"
        override fun toString(): String = "SucceedWithoutResponseHeader"
    }

    /**
     * Holds any string not matched exactly. For example, fromValue("fail_with_403") gives
     * SdkUnknown("fail_with_403"), because matching is case-sensitive.
     */
    data class SdkUnknown(override val value: String) : UnauthorizedCacheControlHeaderStrategy() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * values() returns the three known members in this order. A new member must be added both
         * here and in fromValue.
         */
        private val values: List<UnauthorizedCacheControlHeaderStrategy> = listOf(
            FailWith403,
            SucceedWithResponseHeader,
            SucceedWithoutResponseHeader
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): UnauthorizedCacheControlHeaderStrategy = when (value) {
            "FAIL_WITH_403" -> FailWith403
            "SUCCEED_WITH_RESPONSE_HEADER" -> SucceedWithResponseHeader
            "SUCCEED_WITHOUT_RESPONSE_HEADER" -> SucceedWithoutResponseHeader
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<UnauthorizedCacheControlHeaderStrategy> = values
    }
}
