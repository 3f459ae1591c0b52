/*
 * Identifies a custom domain name to describe by domainName and domainNameId, both nullable. The
 * companion invoke applies a block to a new Builder and build() copies both values, so either can
 * be left null without any error here.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to describe a custom DomainName.
 */
public class GetDomainNameRequest private constructor(builder: Builder) {
    public val domainName: String? = builder.domainName
    public val domainNameId: String? = builder.domainNameId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetDomainNameRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var domainName: String? = null
        public var domainNameId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetDomainNameRequest = GetDomainNameRequest(this)
    }
}
