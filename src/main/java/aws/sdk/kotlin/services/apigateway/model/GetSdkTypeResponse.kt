/*
 * Holds one SDK type as read-only values taken from the builder when build() runs. Every property
 * may be null, and the builder can only be constructed inside this module, so code outside it gets
 * instances that are already built.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The SDK type that was asked for: its id, names, description and configuration properties.
 */
public class GetSdkTypeResponse private constructor(builder: Builder) {
    public val configurationProperties: List<SdkConfigurationProperty>? = builder.configurationProperties
    public val description: String? = builder.description
    public val friendlyName: String? = builder.friendlyName
    public val id: String? = builder.id

    @SdkDsl
    public class Builder {
        public var configurationProperties: List<SdkConfigurationProperty>? = null
        public var description: String? = null
        public var friendlyName: String? = null
        public var id: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetSdkTypeResponse = GetSdkTypeResponse(this)

        /**
         * Returns this builder as it is, with no property altered.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
