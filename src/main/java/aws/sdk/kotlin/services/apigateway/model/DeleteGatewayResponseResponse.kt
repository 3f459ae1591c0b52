/*
 * Provides a response with no fields. Its Builder, driven by the companion invoke, creates
 * instances that all compare equal, share the class hash code and print as the bare class name.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteGatewayResponseResponse private constructor(builder: Builder) {

    companion object {
        operator inline fun invoke(block: Builder.() -> kotlin.Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteGatewayResponseResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteGatewayResponseResponse

        return true
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()
        /**
         * Creating a builder from an existing x copies nothing, since the type has no state.
         */
        @PublishedApi
        internal constructor(x: DeleteGatewayResponseResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteGatewayResponseResponse = DeleteGatewayResponseResponse(this)

        /**
         * Returns this builder unchanged, so calls can be chained.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
