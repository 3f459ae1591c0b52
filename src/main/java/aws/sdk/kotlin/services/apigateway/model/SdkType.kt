/*
 * Describes one SDK type. build hands the builder to the private constructor, which reads each
 * property once, so later changes to the builder do not reach the built object.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A kind of client SDK that API Gateway can generate, with its configuration properties.
 */
public class SdkType private constructor(builder: Builder) {
    /**
     * Each element is a SdkConfigurationProperty built through its own builder. Null means unset,
     * while an empty list is a value that was set but is empty.
     */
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
        internal fun build(): SdkType = SdkType(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
