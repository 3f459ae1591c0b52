/*
 * Builds the request through the companion invoke: a fresh Builder runs the caller's block, then
 * build() reads id into the immutable request, and an id never set stays null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to describe one SDK type.
 */
public class GetSdkTypeRequest private constructor(builder: Builder) {
    public val id: String? = builder.id

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetSdkTypeRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var id: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetSdkTypeRequest = GetSdkTypeRequest(this)
    }
}
