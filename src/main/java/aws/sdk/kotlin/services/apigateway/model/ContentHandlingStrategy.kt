package aws.sdk.kotlin.services.apigateway.model

/**
 * How a payload's content type is converted: `CONVERT_TO_BINARY` or `CONVERT_TO_TEXT`. Any other
 * value is kept as [SdkUnknown].
 */
sealed class ContentHandlingStrategy {
    /**
     * The wire string; for SdkUnknown it is the received text, so unlisted strategies round-trip.
     */
    abstract val value: String

    object ConvertToBinary : ContentHandlingStrategy() {
        override val value: String = "CONVERT_TO_BINARY"
        override fun toString(): String = "ConvertToBinary"
    }

    /**
     * Each strategy is a singleton, so members compare by identity.
     */
    object ConvertToText : ContentHandlingStrategy() {
        override val value: String = "CONVERT_TO_TEXT"
        override fun toString(): String = "ConvertToText"
    }

    /**
     * Equality is by value: two SdkUnknown with the same text are equal.
     */
    data class SdkUnknown(override val value: String) : ContentHandlingStrategy() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Must stay in step with the branches of fromValue.
         */
        private val values: List<ContentHandlingStrategy> = listOf(
            ConvertToBinary,
            ConvertToText
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): ContentHandlingStrategy = when (value) {
            "CONVERT_TO_BINARY" -> ConvertToBinary
            "CONVERT_TO_TEXT" -> ConvertToText
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<ContentHandlingStrategy> = values
    }
}
