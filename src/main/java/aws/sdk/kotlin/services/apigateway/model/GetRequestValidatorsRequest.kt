/*
 * Requests one page of an API's request validators. A block sets restApiId, limit and position on
 * a new Builder, and build() freezes them into read-only fields, null for any left unset.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to list the RequestValidators of an API, a page at a time.
 */
public class GetRequestValidatorsRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    /**
     * There is no bounds check, so any Int, including 0, passes through.
     */
    public val limit: Int? = builder.limit
    public val position: String? = builder.position

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetRequestValidatorsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var limit: Int? = null
        public var position: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetRequestValidatorsRequest = GetRequestValidatorsRequest(this)
    }
}
