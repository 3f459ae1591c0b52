/*
 * Holds one optional apiKey value in an immutable request object that is only built through the
 * mutable Builder. The companion invoke runs the caller's block on a fresh Builder and then calls
 * build(), while copy seeds a Builder from an existing instance so unchanged values carry over.
 * Equality, hashing and the string form all derive from apiKey alone.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A request to delete the ApiKey resource.
 */
public class DeleteApiKeyRequest private constructor(builder: Builder) {
    /**
     * The identifier of the ApiKey resource to be deleted.
     */
    public val apiKey: kotlin.String? = builder.apiKey

    override fun toString(): String = buildString {
        append("DeleteApiKeyRequest(")
        append("apiKey=$apiKey")
        append(")")
    }

    override fun hashCode(): Int {
        // A null apiKey hashes to 0, so two requests with no key hash alike.
        var result = apiKey?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteApiKeyRequest

        if (apiKey != other.apiKey) return false

        return true
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteApiKeyRequest = Builder().apply(block).build()
    }

    /**
     * With the default empty block, copy returns a new instance equal to this one.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DeleteApiKeyRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The identifier of the ApiKey resource to be deleted.
         */
        public var apiKey: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteApiKeyRequest) : this() {
            this.apiKey = x.apiKey
        }

        @PublishedApi
        internal fun build(): DeleteApiKeyRequest = DeleteApiKeyRequest(this)

        // Returns the builder unchanged; no field is filled in or adjusted here.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
