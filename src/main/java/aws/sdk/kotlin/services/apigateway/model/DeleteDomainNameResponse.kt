/*
 * Represents a response with no contents. Instances are made only through the Builder, because the
 * primary constructor is private, and equality and hashing use the class alone.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteDomainNameResponse private constructor(builder: Builder) {

    companion object {
        /**
         * Callers write DeleteDomainNameResponse { } and the empty block is applied to a new
         * Builder before build.
         */
        operator inline fun invoke(block: Builder.() -> kotlin.Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteDomainNameResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Nothing is compared beyond this type check, so distinct instances from separate build
        // calls are equal.
        if (other == null || this::class != other::class) return false

        other as DeleteDomainNameResponse

        return true
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteDomainNameResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteDomainNameResponse = DeleteDomainNameResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
