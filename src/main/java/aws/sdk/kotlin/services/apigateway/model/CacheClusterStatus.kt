/*
 * Maps the cache cluster status strings to five singleton objects, and keeps any other string in
 * SdkUnknown. fromValue matches the exact text, value gives that text back, and values() lists
 * only the known statuses.
 */
package aws.sdk.kotlin.services.apigateway.model

/**
 * The status of a stage's cache cluster: `CREATE_IN_PROGRESS`, `AVAILABLE`, `DELETE_IN_PROGRESS`,
 * `NOT_AVAILABLE` or `FLUSH_IN_PROGRESS`. Any other value is kept as [SdkUnknown].
 */
sealed class CacheClusterStatus {
    /**
     * The wire strings are upper snake case; fromValue matches them exactly, so "available" gives
     * SdkUnknown.
     */
    abstract val value: String

    object CreateInProgress : CacheClusterStatus() {
        override val value: String = "CREATE_IN_PROGRESS"
        override fun toString(): String = "CreateInProgress"
    }

    /**
     * This object is not the same as ApiStatus.Available even though both use "AVAILABLE"; which
     * one you get depends on the class whose fromValue is called.
     */
    object Available : CacheClusterStatus() {
        override val value: String = "AVAILABLE"
        override fun toString(): String = "Available"
    }

    object DeleteInProgress : CacheClusterStatus() {
        override val value: String = "DELETE_IN_PROGRESS"
        override fun toString(): String = "DeleteInProgress"
    }

    object NotAvailable : CacheClusterStatus() {
        override val value: String = "NOT_AVAILABLE"
        override fun toString(): String = "NotAvailable"
    }

    object FlushInProgress : CacheClusterStatus() {
        override val value: String = "FLUSH_IN_PROGRESS"
        override fun toString(): String = "FlushInProgress"
    }

    /**
     * SdkUnknown keeps the raw text, so a newer status can be read and passed on without error.
     */
    data class SdkUnknown(override val value: String) : CacheClusterStatus() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    /**
     * Lookup uses an explicit when, not a search of this list, so a new member must be added both
     * to the list and to fromValue.
     */
    companion object {
        private val values: List<CacheClusterStatus> = listOf(
            CreateInProgress,
            Available,
            DeleteInProgress,
            NotAvailable,
            FlushInProgress
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): CacheClusterStatus = when (value) {
            "CREATE_IN_PROGRESS" -> CreateInProgress
            "AVAILABLE" -> Available
            "DELETE_IN_PROGRESS" -> DeleteInProgress
            "NOT_AVAILABLE" -> NotAvailable
            "FLUSH_IN_PROGRESS" -> FlushInProgress
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<CacheClusterStatus> = values
    }
}
