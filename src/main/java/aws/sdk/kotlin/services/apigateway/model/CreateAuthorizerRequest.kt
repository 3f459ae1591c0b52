/*
 * Holds the input of an authorizer-creation call. A caller writes CreateAuthorizerRequest { name =
 * "n"; type = AuthorizerType.Token }; the companion invoke runs that block on a new Builder and
 * then calls build. Nothing checks the values, so any field left unset is null in the request.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to add a new authorizer to an API.
 */
public class CreateAuthorizerRequest private constructor(builder: Builder) {
    public val authType: String? = builder.authType
    public val authorizerCredentials: String? = builder.authorizerCredentials
    public val authorizerResultTtlInSeconds: Int? = builder.authorizerResultTtlInSeconds
    public val authorizerUri: String? = builder.authorizerUri
    public val identitySource: String? = builder.identitySource
    public val identityValidationExpression: String? = builder.identityValidationExpression
    public val name: String? = builder.name
    public val providerArns: List<String>? = builder.providerArns
    /**
     * This names the API that the new authorizer belongs to; the request has no id field because
     * the new authorizer has no id yet.
     */
    public val restApiId: String? = builder.restApiId
    public val type: AuthorizerType? = builder.type

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): CreateAuthorizerRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var authType: String? = null
        public var authorizerCredentials: String? = null
        public var authorizerResultTtlInSeconds: Int? = null
        public var authorizerUri: String? = null
        public var identitySource: String? = null
        public var identityValidationExpression: String? = null
        public var name: String? = null
        public var providerArns: List<String>? = null
        public var restApiId: String? = null
        public var type: AuthorizerType? = null

        /**
         * The constructor is internal, so outside the module a builder is only reached through the
         * companion invoke.
         */
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateAuthorizerRequest = CreateAuthorizerRequest(this)
    }
}
