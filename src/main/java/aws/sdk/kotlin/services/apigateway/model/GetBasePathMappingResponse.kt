/*
 * Holds a mapping's base path, REST API id and stage as read-only values taken once from a
 * Builder. There is no public factory, so instances come only from this module's code calling
 * build() on a filled Builder.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the GetBasePathMapping operation: a BasePathMapping of a custom domain name.
 */
public class GetBasePathMappingResponse private constructor(builder: Builder) {
    public val basePath: String? = builder.basePath
    public val restApiId: String? = builder.restApiId
    public val stage: String? = builder.stage

    @SdkDsl
    public class Builder {
        public var basePath: String? = null
        public var restApiId: String? = null
        public var stage: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetBasePathMappingResponse = GetBasePathMappingResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
