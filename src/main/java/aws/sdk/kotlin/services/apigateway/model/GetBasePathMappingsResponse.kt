package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the GetBasePathMappings operation: one page of BasePathMappings and the position
 * of the next.
 */
public class GetBasePathMappingsResponse private constructor(builder: Builder) {
    public val items: List<BasePathMapping>? = builder.items
    /**
     * Feed into GetBasePathMappingsRequest.position for the next page; items holds this page only.
     */
    public val position: String? = builder.position

    @SdkDsl
    public class Builder {
        public var items: List<BasePathMapping>? = null
        public var position: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetBasePathMappingsResponse = GetBasePathMappingsResponse(this)

        /**
         * Leaves all fields untouched and returns the same builder.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
