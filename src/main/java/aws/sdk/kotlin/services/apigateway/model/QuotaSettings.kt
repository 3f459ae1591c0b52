package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The quota of a usage plan: the maximum number of requests in a time period, and the offset of
 * that period.
 */
public class QuotaSettings private constructor(builder: Builder) {
    /**
     * Null means unset. Nothing here ties limit, offset and period together.
     */
    public val limit: Int? = builder.limit
    /**
     * No range is checked, so zero or negative offsets pass through.
     */
    public val offset: Int? = builder.offset
    public val period: QuotaPeriodType? = builder.period

    @SdkDsl
    public class Builder {
        public var limit: Int? = null
        public var offset: Int? = null
        public var period: QuotaPeriodType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): QuotaSettings = QuotaSettings(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
