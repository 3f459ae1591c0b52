/*
 * Asks for one page of a domain's base path mappings. A builder block sets domainName,
 * domainNameId, limit and position, and build() freezes them into read-only fields, with null for
 * any left unset.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to list the BasePathMappings of a custom domain name, a page at a time.
 */
public class GetBasePathMappingsRequest private constructor(builder: Builder) {
    public val domainName: String? = builder.domainName
    public val domainNameId: String? = builder.domainNameId
    /**
     * Taken as is with no bounds check, so null, 0 or a negative value passes through build()
     * unchanged.
     */
    public val limit: Int? = builder.limit
    public val position: String? = builder.position

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetBasePathMappingsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var domainName: String? = null
        public var domainNameId: String? = null
        public var limit: Int? = null
        public var position: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetBasePathMappingsRequest = GetBasePathMappingsRequest(this)
    }
}
