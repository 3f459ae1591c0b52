/*
 * Names one base path mapping by domain name, base path and domain name id. The companion invoke
 * runs a block on a fresh Builder, and build() copies the three values into the immutable request.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to describe a BasePathMapping of a custom domain name.
 */
public class GetBasePathMappingRequest private constructor(builder: Builder) {
    public val domainName: String? = builder.domainName
    public val basePath: String? = builder.basePath
    public val domainNameId: String? = builder.domainNameId

    public companion object {
        /**
         * For example, invoke { domainName = "d"; basePath = "v1" } yields a request whose
         * domainNameId is null.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetBasePathMappingRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var domainName: String? = null
        public var basePath: String? = null
        public var domainNameId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetBasePathMappingRequest = GetBasePathMappingRequest(this)
    }
}
