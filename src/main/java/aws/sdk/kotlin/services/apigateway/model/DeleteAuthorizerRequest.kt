/*
 * Holds two optional identifiers, authorizerId and restApiId, in an immutable request object built
 * only through the Builder. The companion invoke applies the caller's block to a fresh Builder and
 * builds it, while copy starts from a Builder seeded with this instance's values. Equality,
 * hashing and toString each cover both fields in the same order.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to delete an existing Authorizer resource.
 */
public class DeleteAuthorizerRequest private constructor(builder: Builder) {
    public val authorizerId: kotlin.String? = builder.authorizerId

    public val restApiId: kotlin.String? = builder.restApiId

    override fun toString(): String = buildString {
        append("DeleteAuthorizerRequest(")
        append("authorizerId=$authorizerId,")
        append("restApiId=$restApiId")
        append(")")
    }

    override fun hashCode(): Int {
        // Combines both hashes as 31 * hash(authorizerId) + hash(restApiId), with null counting as
        // 0; for example a null authorizerId and a restApiId hashing to 5 give 5.
        var result = authorizerId?.hashCode() ?: 0
        result = 31 * result + (restApiId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteAuthorizerRequest

        // Both identifiers must match; two nulls count as equal.
        if (authorizerId != other.authorizerId) return false
        if (restApiId != other.restApiId) return false

        return true
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteAuthorizerRequest = Builder().apply(block).build()
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DeleteAuthorizerRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var authorizerId: kotlin.String? = null

        public var restApiId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteAuthorizerRequest) : this() {
            // Seeding both fields lets copy keep any value its block does not set.
            this.authorizerId = x.authorizerId
            this.restApiId = x.restApiId
        }

        @PublishedApi
        internal fun build(): DeleteAuthorizerRequest = DeleteAuthorizerRequest(this)

        // Returns the builder as is; neither identifier is checked or defaulted.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
