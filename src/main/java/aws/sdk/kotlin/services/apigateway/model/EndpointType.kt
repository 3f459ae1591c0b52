package aws.sdk.kotlin.services.apigateway.model

/**
 * The type of an endpoint: `EDGE`, `REGIONAL` or `PRIVATE`. Any other value is kept as
 * [SdkUnknown].
 */
sealed class EndpointType {
    /**
     * The wire string, such as "REGIONAL". toString() gives the Kotlin name "Regional", so use
     * value wherever the wire form is needed.
     */
    abstract val value: String

    object Edge : EndpointType() {
        override val value: String = "EDGE"
        override fun toString(): String = "Edge"
    }

    object Regional : EndpointType() {
        override val value: String = "REGIONAL"
        override fun toString(): String = "Regional"
    }

    object Private : EndpointType() {
        override val value: String = "PRIVATE"
        override fun toString(): String = "Private"
    }

    /**
     * Carries any string fromValue did not match, so fromValue(x).value == x for every x.
     */
    data class SdkUnknown(override val value: String) : EndpointType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    /**
     * A new type needs an entry in both values and fromValue.
     */
    companion object {
        private val values: List<EndpointType> = listOf(
            Edge,
            Regional,
            Private
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): EndpointType = when (value) {
            "EDGE" -> Edge
            "REGIONAL" -> Regional
            "PRIVATE" -> Private
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<EndpointType> = values
    }
}
