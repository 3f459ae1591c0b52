package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the GetDomainNames operation: one page of DomainNames and the position of the
 * next.
 */
public class GetDomainNamesResponse private constructor(builder: Builder) {
    public val items: List<DomainName>? = builder.items
    /**
     * Use as GetDomainNamesRequest.position to fetch the following page of DomainNames.
     */
    public val position: String? = builder.position

    @SdkDsl
    public class Builder {
        public var items: List<DomainName>? = null
        public var position: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetDomainNamesResponse = GetDomainNamesResponse(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
