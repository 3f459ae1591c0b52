/*
 * Targets a custom domain by name and domain name id and carries the patch operations to apply. It
 * is built through the companion invoke.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to update a custom DomainName by patch operations.
 */
public class UpdateDomainNameRequest private constructor(builder: Builder) {
    public val domainName: String? = builder.domainName
    /**
     * domainName and domainNameId are both nullable and independent. build neither requires either
     * one nor checks that they match.
     */
    public val domainNameId: String? = builder.domainNameId
    public val patchOperations: List<PatchOperation>? = builder.patchOperations

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateDomainNameRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var domainName: String? = null
        public var domainNameId: String? = null
        public var patchOperations: List<PatchOperation>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateDomainNameRequest = UpdateDomainNameRequest(this)
    }
}
