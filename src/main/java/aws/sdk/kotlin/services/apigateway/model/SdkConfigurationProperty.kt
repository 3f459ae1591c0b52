/*
 * Carries one configuration property as nullable values that are taken once from a Builder when
 * the object is built. build passes the builder to the private constructor, and correctErrors
 * returns the same builder without changing any field.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A configuration property of an SDK type: its name, description, default value and whether it is
 * required.
 */
public class SdkConfigurationProperty private constructor(builder: Builder) {
    public val defaultValue: String? = builder.defaultValue
    public val description: String? = builder.description
    public val friendlyName: String? = builder.friendlyName
    public val name: String? = builder.name
    /**
     * This is a nullable Boolean, so an unset flag stays null instead of becoming false. Readers
     * must handle null apart from false.
     */
    public val required: Boolean? = builder.required

    @SdkDsl
    public class Builder {
        public var defaultValue: String? = null
        public var description: String? = null
        public var friendlyName: String? = null
        public var name: String? = null
        public var required: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SdkConfigurationProperty = SdkConfigurationProperty(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
