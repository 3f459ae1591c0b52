/*
 * Represents a response value with no fields, whose instances are all equal; callers get one
 * through the companion invoke, which applies a Builder block and then calls build.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteAuthorizerResponse private constructor(builder: Builder) {

    companion object {
        operator inline fun invoke(block: Builder.() -> kotlin.Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteAuthorizerResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes rather than using is rejects any other type, and with no fields
        // to check, passing this test means the two are equal.
        if (other == null || this::class != other::class) return false

        other as DeleteAuthorizerResponse

        return true
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteAuthorizerResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteAuthorizerResponse = DeleteAuthorizerResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
