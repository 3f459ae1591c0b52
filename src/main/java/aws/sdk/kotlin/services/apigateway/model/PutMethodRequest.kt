/*
 * Builds a put-method request through the companion invoke: a new Builder runs the caller's block
 * and build() reads all eleven properties into the immutable request. The restApiId, resourceId
 * and httpMethod fields identify the target, and the rest match fields of Method by name and type.
 * Nothing is checked, so a request with every field null still builds.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to add a method to an existing Resource.
 */
public class PutMethodRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val resourceId: String? = builder.resourceId
    public val httpMethod: String? = builder.httpMethod
    /**
     * Nullable, so leaving it unset keeps null rather than false.
     */
    public val apiKeyRequired: Boolean? = builder.apiKeyRequired
    public val authorizationScopes: List<String>? = builder.authorizationScopes
    public val authorizationType: String? = builder.authorizationType
    public val authorizerId: String? = builder.authorizerId
    public val operationName: String? = builder.operationName
    public val requestModels: Map<String, String>? = builder.requestModels
    /**
     * Parameter names map to Boolean flags, whereas requestModels maps names to Strings.
     */
    public val requestParameters: Map<String, Boolean>? = builder.requestParameters
    public val requestValidatorId: String? = builder.requestValidatorId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): PutMethodRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var resourceId: String? = null
        public var httpMethod: String? = null
        public var apiKeyRequired: Boolean? = null
        public var authorizationScopes: List<String>? = null
        public var authorizationType: String? = null
        public var authorizerId: String? = null
        public var operationName: String? = null
        public var requestModels: Map<String, String>? = null
        public var requestParameters: Map<String, Boolean>? = null
        public var requestValidatorId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PutMethodRequest = PutMethodRequest(this)
    }
}
