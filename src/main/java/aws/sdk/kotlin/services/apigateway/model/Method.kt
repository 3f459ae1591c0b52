/*
 * Describes one method of a resource as read-only values set from the Builder at build(). Its
 * integration is a nested Integration and its responses are a map of MethodResponse values by key.
 * All eleven properties may be null, and with no companion invoke here the builder can only be
 * made inside this module.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A method of an API resource: its authorization, request parameters and models, integration and
 * method responses.
 */
public class Method private constructor(builder: Builder) {
    /**
     * A nullable Boolean, so unset (null) is distinct from false.
     */
    public val apiKeyRequired: Boolean? = builder.apiKeyRequired
    public val authorizationScopes: List<String>? = builder.authorizationScopes
    public val authorizationType: String? = builder.authorizationType
    public val authorizerId: String? = builder.authorizerId
    public val httpMethod: String? = builder.httpMethod
    public val methodIntegration: Integration? = builder.methodIntegration
    public val methodResponses: Map<String, MethodResponse>? = builder.methodResponses
    public val operationName: String? = builder.operationName
    public val requestModels: Map<String, String>? = builder.requestModels
    /**
     * Maps names to Boolean flags, whereas requestModels maps names to Strings.
     */
    public val requestParameters: Map<String, Boolean>? = builder.requestParameters
    public val requestValidatorId: String? = builder.requestValidatorId

    @SdkDsl
    public class Builder {
        public var apiKeyRequired: Boolean? = null
        public var authorizationScopes: List<String>? = null
        public var authorizationType: String? = null
        public var authorizerId: String? = null
        public var httpMethod: String? = null
        public var methodIntegration: Integration? = null
        public var methodResponses: Map<String, MethodResponse>? = null
        public var operationName: String? = null
        public var requestModels: Map<String, String>? = null
        public var requestParameters: Map<String, Boolean>? = null
        public var requestValidatorId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Method = Method(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
