/*
 * Requests one page of domain name access associations, carrying a resourceOwner value. A block on
 * a fresh Builder sets limit, position and resourceOwner, and build() fixes them as read-only
 * values.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to list the domain name access associations, a page at a time.
 */
public class GetDomainNameAccessAssociationsRequest private constructor(builder: Builder) {
    public val limit: Int? = builder.limit
    public val position: String? = builder.position
    /**
     * ResourceOwner is a separate model type; this field is null when the block never sets it.
     */
    public val resourceOwner: ResourceOwner? = builder.resourceOwner

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetDomainNameAccessAssociationsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var limit: Int? = null
        public var position: String? = null
        public var resourceOwner: ResourceOwner? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetDomainNameAccessAssociationsRequest = GetDomainNameAccessAssociationsRequest(this)
    }
}
