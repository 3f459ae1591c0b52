package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An API stage of a usage plan: the API identifier, the stage name and per-method throttle
 * settings.
 */
public class ApiStage private constructor(builder: Builder) {
    public val apiId: String? = builder.apiId
    public val stage: String? = builder.stage
    /**
     * Keys are plain strings; null means no throttle map was given, which differs from an empty
     * map.
     */
    public val throttle: Map<String, ThrottleSettings>? = builder.throttle

    @SdkDsl
    public class Builder {
        public var apiId: String? = null
        public var stage: String? = null
        public var throttle: Map<String, ThrottleSettings>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ApiStage = ApiStage(this)

        /**
         * Returns the builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
