package aws.sdk.kotlin.services.apigateway.model

/**
 * The time period of a usage plan quota: `DAY`, `WEEK` or `MONTH`. Any other value is kept as
 * [SdkUnknown].
 */
sealed class QuotaPeriodType {
    abstract val value: String

    object Day : QuotaPeriodType() {
        /**
         * Values are upper case and fromValue matches exactly, so "day" gives SdkUnknown("day"),
         * not Day.
         */
        override val value: String = "DAY"
        override fun toString(): String = "Day"
    }

    object Week : QuotaPeriodType() {
        override val value: String = "WEEK"
        override fun toString(): String = "Week"
    }

    object Month : QuotaPeriodType() {
        override val value: String = "MONTH"
        override fun toString(): String = "Month"
    }

    /**
     * A data class, so two instances holding the same string are equal. It is never listed in
     * values().
     */
    data class SdkUnknown(override val value: String) : QuotaPeriodType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Lists the same three members as fromValue, but separately, so a new member must be added
         * to both.
         */
        private val values: List<QuotaPeriodType> = listOf(
            Day,
            Week,
            Month
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): QuotaPeriodType = when (value) {
            "DAY" -> Day
            "WEEK" -> Week
            "MONTH" -> Month
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<QuotaPeriodType> = values
    }
}
