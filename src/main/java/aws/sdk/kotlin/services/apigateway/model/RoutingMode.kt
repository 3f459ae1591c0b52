package aws.sdk.kotlin.services.apigateway.model

/**
 * How a custom domain name routes requests: by base path mappings, by routing rules, or by routing
 * rules and then base path mappings. Any other value is kept as [SdkUnknown].
 */
sealed class RoutingMode {
    abstract val value: String

    /**
     * toString returns the Kotlin name, so wire output must come from value, not toString.
     */
    object BasePathMappingOnly : RoutingMode() {
        override val value: String = "BASE_PATH_MAPPING_ONLY"
        override fun toString(): String = "BasePathMappingOnly"
    }

    object RoutingRuleOnly : RoutingMode() {
        override val value: String = "ROUTING_RULE_ONLY"
        override fun toString(): String = "RoutingRuleOnly"
    }

    object RoutingRuleThenBasePathMapping : RoutingMode() {
        override val value: String = "ROUTING_RULE_THEN_BASE_PATH_MAPPING"
        override fun toString(): String = "RoutingRuleThenBasePathMapping"
    }

    /**
     * Holds any string fromValue does not match. Case counts: fromValue("routing_rule_only") gives
     * SdkUnknown("routing_rule_only"), not RoutingRuleOnly.
     */
    data class SdkUnknown(override val value: String) : RoutingMode() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * values() lists the three known members in this order. A new member must be added both
         * here and in fromValue.
         */
        private val values: List<RoutingMode> = listOf(
            BasePathMappingOnly,
            RoutingRuleOnly,
            RoutingRuleThenBasePathMapping
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): RoutingMode = when (value) {
            "BASE_PATH_MAPPING_ONLY" -> BasePathMappingOnly
            "ROUTING_RULE_ONLY" -> RoutingRuleOnly
            "ROUTING_RULE_THEN_BASE_PATH_MAPPING" -> RoutingRuleThenBasePathMapping
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<RoutingMode> = values
    }
}
