/*
 * Describes one page request for an API's authorizers. The companion invoke fills a Builder from a
 * block and build() freezes the values; limit, position and restApiId all default to null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to list the authorizers of an API, one page at a time.
 */
public class GetAuthorizersRequest private constructor(builder: Builder) {
    /**
     * Passed through as set with no range check here, so 0 or a negative value reaches the request
     * unchanged.
     */
    public val limit: Int? = builder.limit
    public val position: String? = builder.position
    public val restApiId: String? = builder.restApiId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetAuthorizersRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var limit: Int? = null
        public var position: String? = null
        public var restApiId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetAuthorizersRequest = GetAuthorizersRequest(this)
    }
}
