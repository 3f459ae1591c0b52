package aws.sdk.kotlin.services.apigateway.model

/**
 * The status of an API: `UPDATING`, `AVAILABLE`, `PENDING` or `FAILED`. Any other value is kept as
 * [SdkUnknown].
 */
sealed class ApiStatus {
    abstract val value: String

    object Updating : ApiStatus() {
        override val value: String = "UPDATING"
        override fun toString(): String = "Updating"
    }

    object Available : ApiStatus() {
        override val value: String = "AVAILABLE"
        override fun toString(): String = "Available"
    }

    object Pending : ApiStatus() {
        override val value: String = "PENDING"
        override fun toString(): String = "Pending"
    }

    object Failed : ApiStatus() {
        override val value: String = "FAILED"
        override fun toString(): String = "Failed"
    }

    data class SdkUnknown(override val value: String) : ApiStatus() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        private val values: List<ApiStatus> = listOf(
            Updating,
            Available,
            Pending,
            Failed
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): ApiStatus = when (value) {
            "UPDATING" -> Updating
            "AVAILABLE" -> Available
            "PENDING" -> Pending
            "FAILED" -> Failed
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<ApiStatus> = values
    }
}
