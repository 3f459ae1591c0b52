/*
 * Describes a response that carries no values. A Builder, configured by the companion invoke
 * block, produces the instance, and the overridden members make all instances equal.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteDocumentationPartResponse private constructor(builder: Builder) {

    companion object {
        operator inline fun invoke(block: Builder.() -> kotlin.Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteDocumentationPartResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        // All instances return the same hash; for example, two separately built ones land in one
        // hash bucket, which matches equals.
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteDocumentationPartResponse

        return true
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteDocumentationPartResponse) : this() {
        }

        /**
         * Internal but PublishedApi, so the inline invoke can reach it.
         */
        @PublishedApi
        internal fun build(): DeleteDocumentationPartResponse = DeleteDocumentationPartResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
