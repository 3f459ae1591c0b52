package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Represents an authorization layer for methods.
 */
public class UpdateAuthorizerResponse private constructor(builder: Builder) {
    /**
     * Optional customer-defined field.
     */
    public val authType: kotlin.String? = builder.authType
    /**
     * Specifies the credentials API Gateway uses to invoke the authorizer.
     */
    public val authorizerCredentials: kotlin.String? = builder.authorizerCredentials
    /**
     * The TTL in seconds of cached authorizer results.
     */
    public val authorizerResultTtlInSeconds: kotlin.Int? = builder.authorizerResultTtlInSeconds
    /**
     * Specifies the authorizer's Uniform Resource Identifier (URI).
     */
    public val authorizerUri: kotlin.String? = builder.authorizerUri
    /**
     * The identifier of the Authorizer.
     */
    public val id: kotlin.String? = builder.id
    /**
     * The identity source for which authorization is requested.
     */
    public val identitySource: kotlin.String? = builder.identitySource
    /**
     * A validation expression for the incoming identity.
     */
    public val identityValidationExpression: kotlin.String? = builder.identityValidationExpression
    /**
     * The name of the authorizer.
     */
    public val name: kotlin.String? = builder.name
    /**
     * A list of the Amazon Cognito user pool ARNs for the `COGNITO_USER_POOLS` authorizer.
     */
    public val providerArns: List<kotlin.String>? = builder.providerArns
    /**
     * The authorizer type.
     */
    public val type: AuthorizerType? = builder.type

    /**
     * Prints every field in declaration order, with unset values shown as null.
     */
    override fun toString(): String = buildString {
        append("UpdateAuthorizerResponse(")
        append("authType=$authType,")
        append("authorizerCredentials=$authorizerCredentials,")
        append("authorizerResultTtlInSeconds=$authorizerResultTtlInSeconds,")
        append("authorizerUri=$authorizerUri,")
        append("id=$id,")
        append("identitySource=$identitySource,")
        append("identityValidationExpression=$identityValidationExpression,")
        append("name=$name,")
        append("providerArns=$providerArns,")
        append("type=$type")
        append(")")
    }

    /**
     * Folds every field with multiplier 31 in declaration order; a null field adds 0 and Int
     * overflow wraps silently. With all fields null the result is 0, and with only type set it
     * equals type.hashCode(). Keep the field set identical to the one equals compares.
     */
    override fun hashCode(): kotlin.Int {
        var result = authType?.hashCode() ?: 0
        result = 31 * result + (authorizerCredentials?.hashCode() ?: 0)
        result = 31 * result + (authorizerResultTtlInSeconds?.hashCode() ?: 0)
        result = 31 * result + (authorizerUri?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (identitySource?.hashCode() ?: 0)
        result = 31 * result + (identityValidationExpression?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (providerArns?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares field by field; providerArns uses List equality, so the same ARNs in a different
     * order make two responses unequal.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // Compares runtime classes rather than using an is-check, so null or an object of any
        // other class is never equal.
        if (javaClass != other?.javaClass) return false

        other as UpdateAuthorizerResponse

        if (authType != other.authType) return false
        if (authorizerCredentials != other.authorizerCredentials) return false
        if (authorizerResultTtlInSeconds != other.authorizerResultTtlInSeconds) return false
        if (authorizerUri != other.authorizerUri) return false
        if (id != other.id) return false
        if (identitySource != other.identitySource) return false
        if (identityValidationExpression != other.identityValidationExpression) return false
        if (name != other.name) return false
        if (providerArns != other.providerArns) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Starts from a builder holding this object's values, so only fields assigned in block change
     * and this object stays as it is.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): UpdateAuthorizerResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Optional customer-defined field.
         */
        public var authType: kotlin.String? = null
        /**
         * Specifies the credentials API Gateway uses to invoke the authorizer.
         */
        public var authorizerCredentials: kotlin.String? = null
        /**
         * The TTL in seconds of cached authorizer results.
         */
        public var authorizerResultTtlInSeconds: kotlin.Int? = null
        /**
         * Specifies the authorizer's Uniform Resource Identifier (URI).
         */
        public var authorizerUri: kotlin.String? = null
        /**
         * The identifier of the Authorizer.
         */
        public var id: kotlin.String? = null
        /**
         * The identity source for which authorization is requested.
         */
        public var identitySource: kotlin.String? = null
        /**
         * A validation expression for the incoming identity.
         */
        public var identityValidationExpression: kotlin.String? = null
        /**
         * The name of the authorizer.
         */
        public var name: kotlin.String? = null
        /**
         * A list of the Amazon Cognito user pool ARNs for the `COGNITO_USER_POOLS` authorizer.
         */
        public var providerArns: List<kotlin.String>? = null
        /**
         * The authorizer type.
         */
        public var type: AuthorizerType? = null

        // Internal but @PublishedApi because the public inline copy and invoke call it, and their
        // bodies are inlined into caller code.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateAuthorizerResponse) : this() {
            this.authType = x.authType
            this.authorizerCredentials = x.authorizerCredentials
            this.authorizerResultTtlInSeconds = x.authorizerResultTtlInSeconds
            this.authorizerUri = x.authorizerUri
            this.id = x.id
            this.identitySource = x.identitySource
            this.identityValidationExpression = x.identityValidationExpression
            this.name = x.name
            // Assigns the same list reference, so the builder and the source object share one
            // list.
            this.providerArns = x.providerArns
            this.type = x.type
        }

        // Performs no validation: any combination of null fields builds successfully.
        @PublishedApi
        internal fun build(): UpdateAuthorizerResponse = UpdateAuthorizerResponse(this)

        // Applies no changes and returns this same builder, so it can be chained.
        internal fun correctErrors(): Builder = apply {  }
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateAuthorizerResponse = Builder().apply(block).build()
    }
}
