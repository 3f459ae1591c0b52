/*
 * Holds the three inputs for updating an authorizer as an immutable value built through a mutable
 * DSL builder. The companion invoke and copy both run a caller block against a Builder, then build
 * hands that Builder to the private constructor, which reads each field once. Changing the Builder
 * afterwards does not alter an instance already built. Equality, hashing and toString all cover
 * the same three fields.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 *  Request to update an existing [Authorizer] resource.
 */
public class UpdateAuthorizerRequest private constructor(builder: Builder) {
    /**
     *  The identifier of the Authorizer to be updated.
     */
    public val authorizerId: kotlin.String? = builder.authorizerId

    /**
     *  A list of update operations to be applied to the specified resource and in the order specified in this list.
     */
    public val patchOperations: List<PatchOperation>? = builder.patchOperations

    /**
     *  The string identifier of the associated [RestApi].
     */
    public val restApiId: kotlin.String? = builder.restApiId

    public companion object {
        /**
         * A fresh Builder starts with every field null, so any field the block leaves unset stays
         * null in the result.
         */
        public operator fun invoke(block: Builder.() -> Unit): UpdateAuthorizerRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateAuthorizerRequest(")
        append("authorizerId=$authorizerId,")
        append("patchOperations=$patchOperations,")
        append("restApiId=$restApiId")
        append(")")
    }

    override fun hashCode(): Int {
        var result = authorizerId?.hashCode() ?: 0
        // Each null field adds 0 before the next multiply by 31, so an instance with all fields
        // null hashes to 0.
        result = 31 * result + (patchOperations?.hashCode() ?: 0)
        result = 31 * result + (restApiId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateAuthorizerRequest

        if (authorizerId != other.authorizerId) return false
        // List equality is element by element, so the same operations in a different order make
        // the requests unequal.
        if (patchOperations != other.patchOperations) return false
        if (restApiId != other.restApiId) return false

        return true
    }

    /**
     * Builder(this) seeds all fields from this instance and the block overrides only what it sets;
     * the list reference is assigned, not duplicated.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateAuthorizerRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var authorizerId: kotlin.String? = null
        public var patchOperations: List<PatchOperation>? = null
        public var restApiId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateAuthorizerRequest) : this() {
            this.authorizerId = x.authorizerId
            this.patchOperations = x.patchOperations
            this.restApiId = x.restApiId
        }

        @PublishedApi
        internal fun build(): UpdateAuthorizerRequest = UpdateAuthorizerRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
