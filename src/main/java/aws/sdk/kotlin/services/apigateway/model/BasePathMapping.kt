package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A base path mapping of a custom domain name: the base path, the API and the stage it maps to.
 */
public class BasePathMapping private constructor(builder: Builder) {
    public val basePath: String? = builder.basePath
    public val restApiId: String? = builder.restApiId
    /**
     * Stage name as text; null means unset.
     */
    public val stage: String? = builder.stage

    @SdkDsl
    public class Builder {
        public var basePath: String? = null
        public var restApiId: String? = null
        public var stage: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BasePathMapping = BasePathMapping(this)

        /**
         * Returns the builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
