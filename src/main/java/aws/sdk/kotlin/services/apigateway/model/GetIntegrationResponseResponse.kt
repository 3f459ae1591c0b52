/*
 * Holds an integration response's status code, selection pattern, content handling choice and its
 * parameter and template maps, each read once from a Builder. The Builder's constructor is
 * internal and there is no companion invoke, so this module creates instances.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the GetIntegrationResponse operation: an integration response of a method.
 */
public class GetIntegrationResponseResponse private constructor(builder: Builder) {
    /**
     * ContentHandlingStrategy is a separate model type; null means the builder left it unset.
     */
    public val contentHandling: ContentHandlingStrategy? = builder.contentHandling
    public val responseParameters: Map<String, String>? = builder.responseParameters
    public val responseTemplates: Map<String, String>? = builder.responseTemplates
    public val selectionPattern: String? = builder.selectionPattern
    public val statusCode: String? = builder.statusCode

    @SdkDsl
    public class Builder {
        public var contentHandling: ContentHandlingStrategy? = null
        public var responseParameters: Map<String, String>? = null
        public var responseTemplates: Map<String, String>? = null
        public var selectionPattern: String? = null
        public var statusCode: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetIntegrationResponseResponse = GetIntegrationResponseResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
