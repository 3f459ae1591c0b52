/*
 * Holds the per-method stage settings as read-only values fixed when build() runs. All ten
 * properties are nullable with null defaults, so null marks a setting not given, distinct from
 * false or zero.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The settings of a method in a stage: caching, logging, metrics and throttling.
 */
public class MethodSetting private constructor(builder: Builder) {
    public val cacheDataEncrypted: Boolean? = builder.cacheDataEncrypted
    /**
     * In seconds, as the name says; zero or negative values are not rejected here.
     */
    public val cacheTtlInSeconds: Int? = builder.cacheTtlInSeconds
    public val cachingEnabled: Boolean? = builder.cachingEnabled
    public val dataTraceEnabled: Boolean? = builder.dataTraceEnabled
    /**
     * A plain String rather than an enum, so any level name passes through unchecked.
     */
    public val loggingLevel: String? = builder.loggingLevel
    public val metricsEnabled: Boolean? = builder.metricsEnabled
    public val requireAuthorizationForCacheControl: Boolean? = builder.requireAuthorizationForCacheControl
    public val throttlingBurstLimit: Int? = builder.throttlingBurstLimit
    /**
     * A Double while throttlingBurstLimit is an Int, so a fractional rate such as 0.5 can be held;
     * neither value is range-checked here.
     */
    public val throttlingRateLimit: Double? = builder.throttlingRateLimit
    public val unauthorizedCacheControlHeaderStrategy: UnauthorizedCacheControlHeaderStrategy? = builder.unauthorizedCacheControlHeaderStrategy

    @SdkDsl
    public class Builder {
        public var cacheDataEncrypted: Boolean? = null
        public var cacheTtlInSeconds: Int? = null
        public var cachingEnabled: Boolean? = null
        public var dataTraceEnabled: Boolean? = null
        public var loggingLevel: String? = null
        public var metricsEnabled: Boolean? = null
        public var requireAuthorizationForCacheControl: Boolean? = null
        public var throttlingBurstLimit: Int? = null
        public var throttlingRateLimit: Double? = null
        public var unauthorizedCacheControlHeaderStrategy: UnauthorizedCacheControlHeaderStrategy? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MethodSetting = MethodSetting(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
