/*
 * Holds the read-only fields that describe one authorizer. A Builder collects the values and build
 * copies each one into the matching val, so an Authorizer cannot change after it is built. Every
 * field may be null, which means the value was never set.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An authorizer: the Lambda function or Cognito user pools that authorize calls to the methods of
 * an API.
 */
public class Authorizer private constructor(builder: Builder) {
    public val authType: String? = builder.authType
    public val authorizerCredentials: String? = builder.authorizerCredentials
    /**
     * An Int? keeps "not set" (null) apart from an explicit 0 seconds.
     */
    public val authorizerResultTtlInSeconds: Int? = builder.authorizerResultTtlInSeconds
    public val authorizerUri: String? = builder.authorizerUri
    public val id: String? = builder.id
    public val identitySource: String? = builder.identitySource
    public val identityValidationExpression: String? = builder.identityValidationExpression
    public val name: String? = builder.name
    public val providerArns: List<String>? = builder.providerArns
    /**
     * A type string that this code does not recognise arrives here as AuthorizerType.SdkUnknown,
     * which keeps the raw string, instead of failing.
     */
    public val type: AuthorizerType? = builder.type

    @SdkDsl
    public class Builder {
        public var authType: String? = null
        public var authorizerCredentials: String? = null
        public var authorizerResultTtlInSeconds: Int? = null
        public var authorizerUri: String? = null
        public var id: String? = null
        public var identitySource: String? = null
        public var identityValidationExpression: String? = null
        public var name: String? = null
        public var providerArns: List<String>? = null
        public var type: AuthorizerType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Authorizer = Authorizer(this)

        /**
         * This returns the builder unchanged; no field is defaulted or checked, so missing values
         * stay null.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
