package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Represents the usage data of a usage plan.
 */
public class UpdateUsageResponse private constructor(builder: Builder) {
    /**
     * The ending date of the usage data.
     */
    public val endDate: kotlin.String? = builder.endDate
    /**
     * The usage data over the specified time interval, indexed by API key, as daily logs of used and remaining quota.
     */
    public val items: Map<kotlin.String, List<List<kotlin.Long>>>? = builder.items
    /**
     * The position of the last-known usage data in a UsagePlan resource.
     */
    public val position: kotlin.String? = builder.position
    /**
     * The starting date of the usage data.
     */
    public val startDate: kotlin.String? = builder.startDate
    /**
     * The plan Id associated with this usage data.
     */
    public val usagePlanId: kotlin.String? = builder.usagePlanId

    /**
     * Builds a response from a DSL block on a fresh builder. Any field not set in the block stays
     * null.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateUsageResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UpdateUsageResponse(")
        append("endDate=$endDate,")
        append("items=$items,")
        append("position=$position,")
        append("startDate=$startDate,")
        append("usagePlanId=$usagePlanId")
        append(")")
    }

    /**
     * Must use exactly the fields that equals compares. A null field adds 0, so a response with
     * every field null hashes to 0.
     */
    override fun hashCode(): kotlin.Int {
        var result = endDate?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (startDate?.hashCode() ?: 0)
        result = 31 * result + (usagePlanId?.hashCode() ?: 0)
        return result
    }

    /**
     * Collections are compared with ==, so items matches by content, down to each nested list of
     * longs.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
            if (other == null || this::class != other::class) return false

        other as UpdateUsageResponse

        if (endDate != other.endDate) return false
        if (items != other.items) return false
        if (position != other.position) return false
        if (startDate != other.startDate) return false
        if (usagePlanId != other.usagePlanId) return false

        return true
    }

    /**
     * Builder(this) starts from the current field values, then block overrides any of them. The
     * empty default yields an equal but distinct instance.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): UpdateUsageResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The ending date of the usage data.
         */
        public var endDate: kotlin.String? = null
        /**
         * The usage data over the specified time interval, indexed by API key, as daily logs of used and remaining quota.
         */
        public var items: Map<kotlin.String, List<List<kotlin.Long>>>? = null
        /**
         * The position of the last-known usage data in a UsagePlan resource.
         */
        public var position: kotlin.String? = null
        /**
         * The starting date of the usage data.
         */
        public var startDate: kotlin.String? = null
        /**
         * The plan Id associated with this usage data.
         */
        public var usagePlanId: kotlin.String? = null

        // @PublishedApi lets the public inline copy call these internal constructors. Outside code
        // builds through invoke.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateUsageResponse) : this() {
            this.endDate = x.endDate
            // The same map reference is assigned, so the copy and the original share one items map
            // and its nested lists.
            this.items = x.items
            this.position = x.position
            this.startDate = x.startDate
            this.usagePlanId = x.usagePlanId
        }

        // The private constructor reads every builder field once, so later changes to the builder
        // do not affect a built response.
        @PublishedApi
        internal fun build(): UpdateUsageResponse = UpdateUsageResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
