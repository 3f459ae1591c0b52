package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Represents a method of an API resource.
 */
public class PutMethodResponse private constructor(builder: Builder) {
    /**
     * A boolean flag specifying whether a valid API key is required to invoke this method for a given resource.
     */
    public val apiKeyRequired: kotlin.Boolean? = builder.apiKeyRequired
    /**
     * A list of authorization scopes configured on the method. The scopes are used with a `COGNITO_USER_POOLS` authorizer to authorize the method invocation.
     */
    public val authorizationScopes: List<kotlin.String>? = builder.authorizationScopes
    /**
     * The method's authorization type. Valid values are `NONE` for open access, `AWS_IAM` for using AWS IAM permissions, `CUSTOM` for using a custom authorizer, or `COGNITO_USER_POOLS` for using a Cognito user pool.
     */
    public val authorizationType: kotlin.String? = builder.authorizationType
    /**
     * The identifier of an Authorizer to use on this method. The method's authorization type must be `CUSTOM` or `COGNITO_USER_POOLS`.
     */
    public val authorizerId: kotlin.String? = builder.authorizerId
    /**
     * The method's HTTP verb.
     */
    public val httpMethod: kotlin.String? = builder.httpMethod
    /**
     * Gets the method's integration responsible for passing the client-submitted request to the back end and performing necessary transformations to make the request compliant with the back end.
     */
    public val methodIntegration: aws.sdk.kotlin.services.apigateway.model.Integration? = builder.methodIntegration
    /**
     * Gets a method response associated with a given HTTP status code.
     */
    public val methodResponses: Map<kotlin.String, aws.sdk.kotlin.services.apigateway.model.MethodResponse>? = builder.methodResponses
    /**
     * A human-friendly operation identifier for the method. For example, you can assign the `operationName` of `ListPets` for the `GET /pets` method in the `PetStore` example.
     */
    public val operationName: kotlin.String? = builder.operationName
    /**
     * A key-value map specifying data schemas, represented by Model resources, (as the mapped value) of the request payloads of given content types (as the mapping key).
     */
    public val requestModels: Map<kotlin.String, kotlin.String>? = builder.requestModels
    /**
     * A key-value map defining required or optional method request parameters that can be accepted by Amazon API Gateway. A key is a method request parameter name matching the pattern of `method.request.{location}.{name}`, where `location` is `querystring`, `path`, or `header` and `name` is a valid and unique parameter name. The value associated with the key is a Boolean flag indicating whether the parameter is required (`true`) or optional (`false`). The method request parameter names defined here are available in Integration to be mapped to integration request parameters or body-mapping templates.
     */
    public val requestParameters: Map<kotlin.String, kotlin.Boolean>? = builder.requestParameters
    /**
     * The identifier of a RequestValidator for validating the method request.
     */
    public val requestValidatorId: kotlin.String? = builder.requestValidatorId

    public companion object {
        /**
         * Starts from a builder with every field null and runs no validation, so any property may
         * still be null afterwards.
         */
        public operator fun invoke(block: PutMethodResponse.Builder.() -> kotlin.Unit): PutMethodResponse = Builder().apply(block).build()
    }

    /**
     * Null fields print as "null", and nested collections and Integration use their own toString.
     */
    override fun toString(): kotlin.String = buildString {
        append("PutMethodResponse(")
        append("apiKeyRequired=$apiKeyRequired,")
        append("authorizationScopes=$authorizationScopes,")
        append("authorizationType=$authorizationType,")
        append("authorizerId=$authorizerId,")
        append("httpMethod=$httpMethod,")
        append("methodIntegration=$methodIntegration,")
        append("methodResponses=$methodResponses,")
        append("operationName=$operationName,")
        append("requestModels=$requestModels,")
        append("requestParameters=$requestParameters,")
        append("requestValidatorId=$requestValidatorId")
        append(")")
    }

    /**
     * Folds each field in declaration order with the factor 31, counting a null field as 0, and
     * Int overflow simply wraps. With only requestValidatorId set, the result is that string's own
     * hash, since every earlier step yields 0. Keep the field list and order in step with equals.
     */
    override fun hashCode(): kotlin.Int {
        var result = apiKeyRequired?.hashCode() ?: 0
        result = 31 * result + (authorizationScopes?.hashCode() ?: 0)
        result = 31 * result + (authorizationType?.hashCode() ?: 0)
        result = 31 * result + (authorizerId?.hashCode() ?: 0)
        result = 31 * result + (httpMethod?.hashCode() ?: 0)
        result = 31 * result + (methodIntegration?.hashCode() ?: 0)
        result = 31 * result + (methodResponses?.hashCode() ?: 0)
        result = 31 * result + (operationName?.hashCode() ?: 0)
        result = 31 * result + (requestModels?.hashCode() ?: 0)
        result = 31 * result + (requestParameters?.hashCode() ?: 0)
        result = 31 * result + (requestValidatorId?.hashCode() ?: 0)
        return result
    }

    /**
     * Two instances are equal when all eleven fields match. Lists and maps compare by content, so
     * separately built but equal collections still match.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing runtime classes returns false for null and for any other type before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as PutMethodResponse

        if (apiKeyRequired != other.apiKeyRequired) return false
        if (authorizationScopes != other.authorizationScopes) return false
        if (authorizationType != other.authorizationType) return false
        if (authorizerId != other.authorizerId) return false
        if (httpMethod != other.httpMethod) return false
        if (methodIntegration != other.methodIntegration) return false
        if (methodResponses != other.methodResponses) return false
        if (operationName != other.operationName) return false
        if (requestModels != other.requestModels) return false
        if (requestParameters != other.requestParameters) return false
        if (requestValidatorId != other.requestValidatorId) return false

        return true
    }

    /**
     * The builder takes the current field references as they are, so the copy shares its lists,
     * maps and Integration with this instance unless the block replaces them. With the default
     * empty block the copy equals this one.
     */
    public inline fun copy(block: PutMethodResponse.Builder.() -> kotlin.Unit = {}): PutMethodResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * A boolean flag specifying whether a valid API key is required to invoke this method for a given resource.
         */
        public var apiKeyRequired: kotlin.Boolean? = null
        /**
         * A list of authorization scopes configured on the method. The scopes are used with a `COGNITO_USER_POOLS` authorizer to authorize the method invocation.
         */
        public var authorizationScopes: List<kotlin.String>? = null
        /**
         * The method's authorization type. Valid values are `NONE` for open access, `AWS_IAM` for using AWS IAM permissions, `CUSTOM` for using a custom authorizer, or `COGNITO_USER_POOLS` for using a Cognito user pool.
         */
        public var authorizationType: kotlin.String? = null
        /**
         * The identifier of an Authorizer to use on this method. The method's authorization type must be `CUSTOM` or `COGNITO_USER_POOLS`.
         */
        public var authorizerId: kotlin.String? = null
        /**
         * The method's HTTP verb.
         */
        public var httpMethod: kotlin.String? = null
        /**
         * Gets the method's integration responsible for passing the client-submitted request to the back end and performing necessary transformations to make the request compliant with the back end.
         */
        public var methodIntegration: aws.sdk.kotlin.services.apigateway.model.Integration? = null
        /**
         * Gets a method response associated with a given HTTP status code.
         */
        public var methodResponses: Map<kotlin.String, aws.sdk.kotlin.services.apigateway.model.MethodResponse>? = null
        /**
         * A human-friendly operation identifier for the method. For example, you can assign the `operationName` of `ListPets` for the `GET /pets` method in the `PetStore` example.
         */
        public var operationName: kotlin.String? = null
        /**
         * A key-value map specifying data schemas, represented by Model resources, (as the mapped value) of the request payloads of given content types (as the mapping key).
         */
        public var requestModels: Map<kotlin.String, kotlin.String>? = null
        /**
         * A key-value map defining required or optional method request parameters that can be accepted by Amazon API Gateway. A key is a method request parameter name matching the pattern of `method.request.{location}.{name}`, where `location` is `querystring`, `path`, or `header` and `name` is a valid and unique parameter name. The value associated with the key is a Boolean flag indicating whether the parameter is required (`true`) or optional (`false`). The method request parameter names defined here are available in Integration to be mapped to integration request parameters or body-mapping templates.
         */
        public var requestParameters: Map<kotlin.String, kotlin.Boolean>? = null
        /**
         * The identifier of a RequestValidator for validating the method request.
         */
        public var requestValidatorId: kotlin.String? = null

        // copy is a public inline function, so the internal members it calls need @PublishedApi.
        @PublishedApi
        internal constructor()

        // Every field must be carried over here, because a field left out would silently reset to
        // null in copy.
        @PublishedApi
        internal constructor(x: PutMethodResponse) : this() {
            this.apiKeyRequired = x.apiKeyRequired
            this.authorizationScopes = x.authorizationScopes
            this.authorizationType = x.authorizationType
            this.authorizerId = x.authorizerId
            this.httpMethod = x.httpMethod
            this.methodIntegration = x.methodIntegration
            this.methodResponses = x.methodResponses
            this.operationName = x.operationName
            this.requestModels = x.requestModels
            this.requestParameters = x.requestParameters
            this.requestValidatorId = x.requestValidatorId
        }

        @PublishedApi
        internal fun build(): PutMethodResponse = PutMethodResponse(this)

        /**
         * Gets the method's integration responsible for passing the client-submitted request to the back end and performing necessary transformations to make the request compliant with the back end.
         */
        public fun methodIntegration(block: aws.sdk.kotlin.services.apigateway.model.Integration.Builder.() -> kotlin.Unit) {
            // Assigns a freshly built Integration, replacing any earlier value rather than merging
            // with it.
            this.methodIntegration = awsSdkKotlinServicesApigatewayModelIntegrationDslBuilderRef.invoke(block)
        }

        // Makes no changes and returns this same builder.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}

// Reference to the Integration DSL entry point used by the builder's methodIntegration block.
internal val awsSdkKotlinServicesApigatewayModelIntegrationDslBuilderRef: Integration.Companion = Integration
