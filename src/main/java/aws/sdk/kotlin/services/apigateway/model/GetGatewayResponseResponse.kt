/*
 * Carries one gateway response's type, status code, default flag, parameter map and template map
 * as read-only values copied from a Builder at construction. Instances come only from module code
 * that fills the internal Builder and calls build().
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the GetGatewayResponse operation: a gateway response of an API, with its type,
 * status code, parameters and templates.
 */
public class GetGatewayResponseResponse private constructor(builder: Builder) {
    /**
     * Nullable Boolean with three states: true, false, or null when the builder never set it.
     */
    public val defaultResponse: Boolean? = builder.defaultResponse
    public val responseParameters: Map<String, String>? = builder.responseParameters
    public val responseTemplates: Map<String, String>? = builder.responseTemplates
    public val responseType: GatewayResponseType? = builder.responseType
    /**
     * The status code is kept as a String, not a number.
     */
    public val statusCode: String? = builder.statusCode

    @SdkDsl
    public class Builder {
        public var defaultResponse: Boolean? = null
        public var responseParameters: Map<String, String>? = null
        public var responseTemplates: Map<String, String>? = null
        public var responseType: GatewayResponseType? = null
        public var statusCode: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetGatewayResponseResponse = GetGatewayResponseResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
