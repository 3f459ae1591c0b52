/*
 * Wraps one optional ARN for deleting a domain name access association and follows the same
 * builder pattern. invoke or copy run a lambda on a Builder, and build hands that Builder to the
 * private constructor. The constructor copies the ARN into a read-only property, which equality,
 * hashing and the string form all use.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteDomainNameAccessAssociationRequest private constructor(builder: Builder) {
    public val domainNameAccessAssociationArn: kotlin.String? = builder.domainNameAccessAssociationArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteDomainNameAccessAssociationRequest =
            Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteDomainNameAccessAssociationRequest(")
        append("domainNameAccessAssociationArn=$domainNameAccessAssociationArn")
        append(")")
    }

    override fun hashCode(): Int {
        // With a single field, the hash is just the ARN's hash, or 0 when the ARN is null, so two
        // requests with null ARNs are equal and hash alike.
        var result = domainNameAccessAssociationArn?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteDomainNameAccessAssociationRequest

        if (domainNameAccessAssociationArn != other.domainNameAccessAssociationArn) return false

        return true
    }

    public inline fun copy(block: DeleteDomainNameAccessAssociationRequest.Builder.() -> Unit = {}): DeleteDomainNameAccessAssociationRequest =
        DeleteDomainNameAccessAssociationRequest.Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var domainNameAccessAssociationArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteDomainNameAccessAssociationRequest) : this() {
            // Copying the ARN here is what lets copy start from the current value.
            this.domainNameAccessAssociationArn = x.domainNameAccessAssociationArn
        }

        @PublishedApi
        internal fun build(): DeleteDomainNameAccessAssociationRequest =
            DeleteDomainNameAccessAssociationRequest(this)

        internal fun correctErrors() = apply {
        }
    }
}
