package aws.sdk.kotlin.services.apigateway.model

/**
 * How an integration's response is passed on: `BUFFERED` or `STREAM`. Any other value is kept as
 * [SdkUnknown].
 */
sealed class ResponseTransferMode {
    abstract val value: String

    /**
     * toString gives "Buffered", not the wire string "BUFFERED". Code that serializes must use
     * value.
     */
    object Buffered : ResponseTransferMode() {
        override val value: String = "BUFFERED"
        override fun toString(): String = "Buffered"
    }

    object Stream : ResponseTransferMode() {
        override val value: String = "STREAM"
        override fun toString(): String = "Stream"
    }

    /**
     * As a data class, SdkUnknown("X") equals another SdkUnknown("X"). The known members are
     * singleton objects.
     */
    data class SdkUnknown(override val value: String) : ResponseTransferMode() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * values() returns members in this order. A new member needs adding both here and in
         * fromValue.
         */
        private val values: List<ResponseTransferMode> = listOf(
            Buffered,
            Stream
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): ResponseTransferMode = when (value) {
            "BUFFERED" -> Buffered
            "STREAM" -> Stream
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<ResponseTransferMode> = values
    }
}
