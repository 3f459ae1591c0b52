/*
 * Holds the updated REST API as read-only values read from the builder once, when build() runs.
 * Seventeen of the eighteen properties are nullable with null defaults; disableExecuteApiEndpoint
 * alone is a plain Boolean. With no companion invoke, the builder can only be made inside this
 * module.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * The response of the PutRestApi operation: the REST API that was updated from the imported
 * definition.
 */
public class PutRestApiResponse private constructor(builder: Builder) {
    public val apiKeySource: ApiKeySourceType? = builder.apiKeySource
    public val apiStatus: ApiStatus? = builder.apiStatus
    public val apiStatusMessage: String? = builder.apiStatusMessage
    public val binaryMediaTypes: List<String>? = builder.binaryMediaTypes
    /**
     * An Instant from the runtime time library, null when not set.
     */
    public val createdDate: Instant? = builder.createdDate
    public val description: String? = builder.description
    public val disableExecuteApiEndpoint: Boolean = builder.disableExecuteApiEndpoint
    public val endpointAccessMode: EndpointAccessMode? = builder.endpointAccessMode
    public val endpointConfiguration: EndpointConfiguration? = builder.endpointConfiguration
    public val id: String? = builder.id
    /**
     * A nullable Int with no range check here; null is distinct from zero.
     */
    public val minimumCompressionSize: Int? = builder.minimumCompressionSize
    public val name: String? = builder.name
    /**
     * Kept as a raw String; it is not parsed or checked here.
     */
    public val policy: String? = builder.policy
    public val rootResourceId: String? = builder.rootResourceId
    public val securityPolicy: SecurityPolicy? = builder.securityPolicy
    public val tags: Map<String, String>? = builder.tags
    public val version: String? = builder.version
    public val warnings: List<String>? = builder.warnings

    @SdkDsl
    public class Builder {
        public var apiKeySource: ApiKeySourceType? = null
        public var apiStatus: ApiStatus? = null
        public var apiStatusMessage: String? = null
        public var binaryMediaTypes: List<String>? = null
        public var createdDate: Instant? = null
        public var description: String? = null
        /**
         * Defaults to false, so a builder that never sets it builds a response holding false;
         * afterwards, unset and explicitly false cannot be told apart.
         */
        public var disableExecuteApiEndpoint: Boolean = false
        public var endpointAccessMode: EndpointAccessMode? = null
        public var endpointConfiguration: EndpointConfiguration? = null
        public var id: String? = null
        public var minimumCompressionSize: Int? = null
        public var name: String? = null
        public var policy: String? = null
        public var rootResourceId: String? = null
        public var securityPolicy: SecurityPolicy? = null
        public var tags: Map<String, String>? = null
        public var version: String? = null
        public var warnings: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PutRestApiResponse = PutRestApiResponse(this)

        /**
         * Returns this builder unchanged; disableExecuteApiEndpoint keeps its false default if
         * never set.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
