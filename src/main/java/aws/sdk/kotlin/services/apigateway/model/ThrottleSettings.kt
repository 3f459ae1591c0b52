/*
 * Holds a burst limit and a rate limit. The companion invoke builds one from a block, for example
 * ThrottleSettings { burstLimit = 100; rateLimit = 50.0 }.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The request rate and burst limits that throttle an API.
 */
public class ThrottleSettings private constructor(builder: Builder) {
    public val burstLimit: Int? = builder.burstLimit
    /**
     * This is a Double, so fractional rates are kept. Neither limit is range-checked, so negative
     * values pass through unchanged.
     */
    public val rateLimit: Double? = builder.rateLimit

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ThrottleSettings = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var burstLimit: Int? = null
        public var rateLimit: Double? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ThrottleSettings = ThrottleSettings(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
