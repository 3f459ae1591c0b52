/*
 * Carries no data: the Builder gathers nothing, build wraps it in a new instance, and toString,
 * equals and hashCode treat all instances as one value.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteBasePathMappingResponse private constructor(builder: Builder) {

    companion object {
        /**
         * Applying the block before build lets callers write DeleteBasePathMappingResponse { }
         * even though the block has nothing to set.
         */
        operator inline fun invoke(block: Builder.() -> kotlin.Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        // Prints DeleteBasePathMappingResponse() because there are no fields between the
        // parentheses.
        append("DeleteBasePathMappingResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteBasePathMappingResponse

        return true
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteBasePathMappingResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteBasePathMappingResponse = DeleteBasePathMappingResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
