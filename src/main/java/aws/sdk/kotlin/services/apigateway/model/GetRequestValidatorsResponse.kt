package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the GetRequestValidators operation: one page of RequestValidators and the
 * position of the next.
 */
public class GetRequestValidatorsResponse private constructor(builder: Builder) {
    public val items: List<RequestValidator>? = builder.items
    /**
     * Pass as GetRequestValidatorsRequest.position for the next page.
     */
    public val position: String? = builder.position

    @SdkDsl
    public class Builder {
        public var items: List<RequestValidator>? = null
        public var position: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetRequestValidatorsResponse = GetRequestValidatorsResponse(this)

        /**
         * Returns this builder unchanged; no defaults are filled in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
