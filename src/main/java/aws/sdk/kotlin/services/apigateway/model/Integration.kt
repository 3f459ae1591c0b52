/*
 * Describes an integration as an immutable value made through the companion invoke: a new Builder
 * runs the caller's block, then build() hands it to the private constructor, which reads all
 * seventeen properties once. Each property is nullable with no default, so any not set in the
 * block is null in the result. integrationResponses nests IntegrationResponse values by key, and a
 * Method refers to an Integration through its methodIntegration property.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An integration: how a method passes the client's request to the back end and turns the back end's
 * response back.
 */
public class Integration private constructor(builder: Builder) {
    public val cacheKeyParameters: List<String>? = builder.cacheKeyParameters
    public val cacheNamespace: String? = builder.cacheNamespace
    public val connectionId: String? = builder.connectionId
    public val connectionType: ConnectionType? = builder.connectionType
    public val contentHandling: ContentHandlingStrategy? = builder.contentHandling
    public val credentials: String? = builder.credentials
    public val httpMethod: String? = builder.httpMethod
    /**
     * Keyed by String with IntegrationResponse values; no key is checked here.
     */
    public val integrationResponses: Map<String, IntegrationResponse>? = builder.integrationResponses
    public val integrationTarget: String? = builder.integrationTarget
    /**
     * A plain String, not an enum type, so any text is accepted as it stands.
     */
    public val passthroughBehavior: String? = builder.passthroughBehavior
    public val requestParameters: Map<String, String>? = builder.requestParameters
    public val requestTemplates: Map<String, String>? = builder.requestTemplates
    public val responseTransferMode: ResponseTransferMode? = builder.responseTransferMode
    /**
     * A nullable Int in milliseconds, as the name says; no range is checked here, so any Int,
     * including zero or a negative number, passes build() unchanged.
     */
    public val timeoutInMillis: Int? = builder.timeoutInMillis
    public val tlsConfig: TlsConfig? = builder.tlsConfig
    public val type: IntegrationType? = builder.type
    public val uri: String? = builder.uri

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): Integration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var cacheKeyParameters: List<String>? = null
        public var cacheNamespace: String? = null
        public var connectionId: String? = null
        public var connectionType: ConnectionType? = null
        public var contentHandling: ContentHandlingStrategy? = null
        public var credentials: String? = null
        public var httpMethod: String? = null
        public var integrationResponses: Map<String, IntegrationResponse>? = null
        public var integrationTarget: String? = null
        public var passthroughBehavior: String? = null
        public var requestParameters: Map<String, String>? = null
        public var requestTemplates: Map<String, String>? = null
        public var responseTransferMode: ResponseTransferMode? = null
        public var timeoutInMillis: Int? = null
        public var tlsConfig: TlsConfig? = null
        public var type: IntegrationType? = null
        public var uri: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Integration = Integration(this)

        /**
         * Returns the same builder with no property changed.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
