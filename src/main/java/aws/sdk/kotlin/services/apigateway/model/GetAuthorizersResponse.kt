package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * One page of the authorizers of an API, with the position of the next page.
 */
public class GetAuthorizersResponse private constructor(builder: Builder) {
    public val items: List<Authorizer>? = builder.items
    /**
     * Pass back as GetAuthorizersRequest.position to fetch the following page.
     */
    public val position: String? = builder.position

    @SdkDsl
    public class Builder {
        public var items: List<Authorizer>? = null
        public var position: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetAuthorizersResponse = GetAuthorizersResponse(this)

        /**
         * Changes nothing and returns this builder for chaining.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
