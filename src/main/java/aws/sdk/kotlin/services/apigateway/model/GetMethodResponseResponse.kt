/*
 * Holds one method response's status code with its model map and parameter map, read once from a
 * Builder. There is no public factory, so instances are made inside this module.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the GetMethodResponse operation: a method response with its status code,
 * parameters and models.
 */
public class GetMethodResponseResponse private constructor(builder: Builder) {
    public val responseModels: Map<String, String>? = builder.responseModels
    /**
     * Maps String keys to Boolean values, while responseModels maps String to String.
     */
    public val responseParameters: Map<String, Boolean>? = builder.responseParameters
    public val statusCode: String? = builder.statusCode

    @SdkDsl
    public class Builder {
        public var responseModels: Map<String, String>? = null
        public var responseParameters: Map<String, Boolean>? = null
        public var statusCode: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetMethodResponseResponse = GetMethodResponseResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
