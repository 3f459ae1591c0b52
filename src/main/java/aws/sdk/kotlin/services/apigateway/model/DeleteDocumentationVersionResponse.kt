/*
 * Behaves like a value with no properties. A Builder, filled by the companion invoke block, is
 * turned into an instance by build, and all instances compare equal, hash alike and print the
 * same.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteDocumentationVersionResponse private constructor(builder: Builder) {

    companion object {
        operator inline fun invoke(block: Builder.() -> kotlin.Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        // The closing parenthesis follows straight after the name, giving
        // DeleteDocumentationVersionResponse().
        append("DeleteDocumentationVersionResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteDocumentationVersionResponse

        return true
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteDocumentationVersionResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteDocumentationVersionResponse = DeleteDocumentationVersionResponse(this)

        /**
         * Returns the builder as is, because there is no field for it to change.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
