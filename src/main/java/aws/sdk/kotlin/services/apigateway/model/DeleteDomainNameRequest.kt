package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A request to delete the [DomainName] resource.
 */
public class DeleteDomainNameRequest private constructor(builder: Builder) {
    /**
     * The name of the [DomainName] resource that is to be deleted.
     */
    public val domainName: kotlin.String? = builder.domainName

    /**
     * The identifier for the domain name resource.
     */
    public val domainNameId: kotlin.String? = builder.domainNameId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteDomainNameRequest =
            Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteDomainNameRequest(")
        append("domainName=$domainName,")
        append("domainNameId=$domainNameId")
        append(")")
    }

    override fun hashCode(): Int {
        var result = domainName?.hashCode() ?: 0
        // Order matters: the hash is 31 * hash(domainName) + hash(domainNameId). Swapping the two
        // values changes the hash. With only domainNameId null, the hash is 31 * hash(domainName).
        result = 31 * result + (domainNameId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match keeps equality symmetric.
        if (other == null || this::class != other::class) return false

        other as DeleteDomainNameRequest

        if (domainName != other.domainName) return false
        if (domainNameId != other.domainNameId) return false

        return true
    }

    /**
     * The builder is seeded with the current name and id, so the block changes only the fields it
     * assigns.
     */
    public inline fun copy(block: DeleteDomainNameRequest.Builder.() -> Unit = {}): DeleteDomainNameRequest =
        DeleteDomainNameRequest.Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The name of the [DomainName] resource that is to be deleted.
         */
        public var domainName: kotlin.String? = null

        /**
         * The identifier for the domain name resource.
         */
        public var domainNameId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteDomainNameRequest) : this() {
            // Both fields must be copied here. A field skipped here would be silently cleared by
            // copy().
            this.domainName = x.domainName
            this.domainNameId = x.domainNameId
        }

        @PublishedApi
        internal fun build(): DeleteDomainNameRequest = DeleteDomainNameRequest(this)

        internal fun correctErrors() = apply {
        }
    }
}
