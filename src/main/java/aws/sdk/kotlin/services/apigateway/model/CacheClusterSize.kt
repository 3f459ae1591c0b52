/*
 * Maps the cache size strings sent on the wire to one singleton object per size, and keeps any
 * unrecognised string in SdkUnknown. fromValue turns a string into a member, value turns a member
 * back into its string, and values() lists the eight known sizes.
 */
package aws.sdk.kotlin.services.apigateway.model

/**
 * The size of a stage's cache cluster in gigabytes: `0.5`, `1.6`, `6.1`, `13.5`, `28.4`, `58.2`,
 * `118` or `237`. Any other value is kept as [SdkUnknown].
 */
sealed class CacheClusterSize {
    /**
     * This is the exact wire string, for example "0.5" for Size0_5; converting with fromValue and
     * then value gives back the original string.
     */
    abstract val value: String

    /**
     * An identifier cannot contain a dot, so the name uses Size0_5 while value keeps the text
     * "0.5".
     */
    object Size0_5 : CacheClusterSize() {
        override val value: String = "0.5"
        override fun toString(): String = "Size0_5"
    }

    object Size1_6 : CacheClusterSize() {
        override val value: String = "1.6"
        override fun toString(): String = "Size1_6"
    }

    object Size6_1 : CacheClusterSize() {
        override val value: String = "6.1"
        override fun toString(): String = "Size6_1"
    }

    object Size13_5 : CacheClusterSize() {
        override val value: String = "13.5"
        override fun toString(): String = "Size13_5"
    }

    object Size28_4 : CacheClusterSize() {
        override val value: String = "28.4"
        override fun toString(): String = "Size28_4"
    }

    object Size58_2 : CacheClusterSize() {
        override val value: String = "58.2"
        override fun toString(): String = "Size58_2"
    }

    /**
     * The whole sizes have no decimal part, so fromValue("118") gives Size118 but
     * fromValue("118.0") gives SdkUnknown("118.0").
     */
    object Size118 : CacheClusterSize() {
        override val value: String = "118"
        override fun toString(): String = "Size118"
    }

    object Size237 : CacheClusterSize() {
        override val value: String = "237"
        override fun toString(): String = "Size237"
    }

    /**
     * As a data class, two SdkUnknown objects with the same string are equal; the known members
     * are singletons, compared by identity.
     */
    data class SdkUnknown(override val value: String) : CacheClusterSize() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * The list runs from the smallest size to the largest, so values() returns the sizes in
         * that order.
         */
        private val values: List<CacheClusterSize> = listOf(
            Size0_5,
            Size1_6,
            Size6_1,
            Size13_5,
            Size28_4,
            Size58_2,
            Size118,
            Size237
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): CacheClusterSize = when (value) {
            "0.5" -> Size0_5
            "1.6" -> Size1_6
            "6.1" -> Size6_1
            "13.5" -> Size13_5
            "28.4" -> Size28_4
            "58.2" -> Size58_2
            "118" -> Size118
            "237" -> Size237
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<CacheClusterSize> = values
    }
}
