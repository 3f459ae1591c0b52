/*
 * Models a response with no fields, so every instance is interchangeable. The companion invoke
 * runs a configuration block on a fresh Builder and then calls build, while equality, hashing and
 * printing depend only on the class.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Provides information regarding the successful execution of a [com.amazonaws.apigateway#DeleteApiKey] operation.
 */
class DeleteApiKeyResponse private constructor(builder: Builder) {

    companion object {
        operator inline fun invoke(block: Builder.() -> kotlin.Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteApiKeyResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        // Hashing the class keeps hashCode consistent with equals, since any two instances compare
        // equal.
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteApiKeyResponse

        return true
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteApiKeyResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteApiKeyResponse = DeleteApiKeyResponse(this)

        /**
         * Returns the same builder untouched because there is no field to adjust.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
