/*
 * An empty response with no fields that still has a Builder, so it is created the same way as the
 * request types; every instance of the class is equal to every other.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteDomainNameAccessAssociationResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteDomainNameAccessAssociationResponse =
            Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteDomainNameAccessAssociationResponse(")
        append(")")
    }

    /**
     * Hashing the class keeps hashCode consistent with equals, since all instances compare equal
     * and so share one hash.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteDomainNameAccessAssociationResponse

        return true
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteDomainNameAccessAssociationResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteDomainNameAccessAssociationResponse =
            DeleteDomainNameAccessAssociationResponse(this)

        /**
         * Returns the builder unchanged.
         */
        internal fun correctErrors() = apply {
        }
    }
}
