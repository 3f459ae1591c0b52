package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A summary of a method in a deployment: whether it requires an API key and its authorization type.
 */
public class MethodSnapshot private constructor(builder: Builder) {
    /**
     * Null means unset. Nothing here reads it as false.
     */
    public val apiKeyRequired: Boolean? = builder.apiKeyRequired
    /**
     * Kept as a String, not an enum, so any value passes through.
     */
    public val authorizationType: String? = builder.authorizationType

    @SdkDsl
    public class Builder {
        public var apiKeyRequired: Boolean? = null
        public var authorizationType: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MethodSnapshot = MethodSnapshot(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
