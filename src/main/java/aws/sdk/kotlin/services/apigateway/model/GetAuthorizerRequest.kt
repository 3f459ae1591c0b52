/*
 * Holds the two identifiers of an authorizer lookup, set through a builder block passed to the
 * companion invoke. Every field is nullable and build() checks none of them, so an identifier the
 * block never sets stays null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to describe one authorizer of an API.
 */
public class GetAuthorizerRequest private constructor(builder: Builder) {
    public val authorizerId: String? = builder.authorizerId
    public val restApiId: String? = builder.restApiId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetAuthorizerRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var authorizerId: String? = null
        public var restApiId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetAuthorizerRequest = GetAuthorizerRequest(this)
    }
}
