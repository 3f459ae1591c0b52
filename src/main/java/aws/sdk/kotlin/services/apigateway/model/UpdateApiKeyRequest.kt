/*
 * Carries an API key identifier and an optional list of patch operations as an immutable request
 * value, built through the same Builder pattern. The companion invoke fills a fresh Builder from a
 * DSL block, while copy starts from this instance's values and lets a block override them.
 * Equality, hashing and the string form all use both fields, so requests with the same key and the
 * same operations in the same order are equal.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateApiKeyRequest private constructor(builder: Builder) {
    public val apiKey: kotlin.String? = builder.apiKey
    public val patchOperations: kotlin.collections.List<aws.sdk.kotlin.services.apigateway.model.PatchOperation>? =
        builder.patchOperations
    public companion object {
        public inline fun invoke(block: aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyRequest.Builder.() -> kotlin.Unit):
                aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyRequest =
            aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyRequest.Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UpdateApiKeyRequest(")
        append("apiKey=$apiKey,")
        append("patchOperations=$patchOperations")
        append(")")
    }

    /**
     * Nulls count as 0; the list's own hash is used, so reordering patch operations changes the
     * result.
     */
    override fun hashCode(): kotlin.Int {
        var result = apiKey?.hashCode() ?: 0
        result = 31 * result + (patchOperations?.hashCode() ?: 0)
        return result
    }

    /**
     * List equality is element by element in order, so the same operations in a different order
     * make requests unequal.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateApiKeyRequest

        if (apiKey != other.apiKey) return false
        if (patchOperations != other.patchOperations) return false

        return true
    }

    /**
     * The default empty block yields an equal copy; pass a block to change the key or operations.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyRequest.Builder.() -> kotlin.Unit =
        {}): aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyRequest =
        Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The identifier of the ApiKey resource to be updated.
         */
        public var apiKey: kotlin.String? = null

        /**
         * A list of update operations to be applied to the specified resource.
         */
        public var patchOperations: kotlin.collections.List<aws.sdk.kotlin.services.apigateway.model.PatchOperation>? =
            null

        @PublishedApi
        internal constructor()
        // Assigns the existing patchOperations list reference directly, so the copy and the
        // original hold the same list object.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyRequest) : this() {
            this.apiKey = x.apiKey
            this.patchOperations = x.patchOperations
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyRequest =
            aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyRequest(this)

        // Returns the builder as is without changing any field.
        internal fun correctErrors(): aws.sdk.kotlin.services.apigateway.model.UpdateApiKeyRequest.Builder = this
    }
}
