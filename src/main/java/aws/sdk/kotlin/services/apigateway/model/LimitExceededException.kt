/*
 * Defines an immutable exception that carries a message and an optional retry-after string, built
 * only through the Builder DSL. invoke applies a block to a fresh Builder, copy seeds a Builder
 * from an existing instance, and build passes the builder to the private constructor, which hands
 * the message to ApiGatewayException. Each construction tags the error metadata as a client error.
 * Equality and hashing cover only message and retryAfterSeconds.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The request exceeded a limit; classified as a client error.
 */
class LimitExceededException private constructor(builder: Builder) : ApiGatewayException(builder.message) {
    /**
     * Kept as a raw string; nothing here parses it into a number.
     */
    val retryAfterSeconds: String? = builder.retryAfterSeconds

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    init {
        // Runs on every construction, copies included, so each instance reports a client error
        // type.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    override fun toString(): String = buildString {
        append("LimitExceededException(")
        append("message=$message,")
        append("retryAfterSeconds=$retryAfterSeconds")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (retryAfterSeconds?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LimitExceededException

        if (message != other.message) return false
        if (retryAfterSeconds != other.retryAfterSeconds) return false

        return true
    }

    /**
     * Without a block, returns a new instance equal to this one.
     */
    inline fun copy(block: Builder.() -> Unit = {}): LimitExceededException = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var message: String? = null
        var retryAfterSeconds: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: LimitExceededException) : this() {
            this.message = x.message
            this.retryAfterSeconds = x.retryAfterSeconds
        }

        @PublishedApi
        internal fun build(): LimitExceededException = LimitExceededException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
