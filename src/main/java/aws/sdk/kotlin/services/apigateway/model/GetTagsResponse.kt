/*
 * Carries the tag map of a resource, read from the builder by the private constructor when build()
 * runs; an unset map stays null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The tags of a resource.
 */
public class GetTagsResponse private constructor(builder: Builder) {
    public val tags: Map<String, String>? = builder.tags

    @SdkDsl
    public class Builder {
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetTagsResponse = GetTagsResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
