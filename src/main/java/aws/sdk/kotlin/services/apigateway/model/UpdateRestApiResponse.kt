package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Represents a REST API.
 */
public class UpdateRestApiResponse private constructor(builder: Builder) {
//     The source of the API key for metering requests according to a usage plan. Valid values are: HEADER to read the API
//     key from the X-API-Key header of a request. AUTHORIZER to read the API key from the UsageIdentifierKey from a custom
//     authorizer.
    public val apiKeySource: ApiKeySourceType? = builder.apiKeySource
    public val apiStatus: ApiStatus? = builder.apiStatus
    public val apiStatusMessage: String? = builder.apiStatusMessage
    /**
     * The list of binary media types supported by the RestApi. By default, the RestApi supports only UTF-8-encoded text
     * payloads.
     */
    public val binaryMediaTypes: List<String>? = builder.binaryMediaTypes
    /**
     * The timestamp when the API was created.
     */
    public val createdDate: Instant? = builder.createdDate
    /**
     * The API's description.
     */
    public val description: String? = builder.description
    /**
     * Specifies whether clients can invoke your API by using the default execute-api endpoint. By default, clients can
     * invoke your API with the default
     * 		https://{api_id}.execute-api.{region}.amazonaws.com endpoint. To require that clients use a custom domain name to
     * invoke your API, disable the default endpoint.
     */
    public val disableExecuteApiEndpoint: Boolean = builder.disableExecuteApiEndpoint
//     Specifies the endpoint access mode of Amazon API Gateway when invoking your API. - BASIC - The default mode that
//     allows clients to access your API with either the default execute-api endpoint or a VPC endpoint that you have set up.
//     Custom domain name support is available for API requests that reach your API with either the default endpoint or a VPC
//     endpoint. - STRICT - Clients can access your API exclusively with a VPC endpoint that you have set up. Requests made
//     with the default endpoint and custom domain name support are rejected by Amazon API Gateway.
    public val endpointAccessMode: EndpointAccessMode? = builder.endpointAccessMode
//     The endpoint configuration of this RestApi showing the endpoint types of the API.
    public val endpointConfiguration: EndpointConfiguration? = builder.endpointConfiguration
//     The API's identifier. This identifier is unique across all of your APIs in Amazon API Gateway.
    public val id: String? = builder.id
//     A nullable integer that is used to enable compression (with non-negative between 0 and 10485760 (10M) bytes,
//     inclusive) or disable compression (with a null value) on an API. When compression is enabled, compression or
//     decompression is not applied on the payload if the payload size is smaller than this value. Setting it to zero allows
//     compression for any payload size.
    public val minimumCompressionSize: Int? = builder.minimumCompressionSize
//     The API's name.
    public val name: String? = builder.name
//     A stringified JSON policy document that applies to this RestApi regardless of the caller and Method configuration.
    public val policy: String? = builder.policy
//     The API's root resource ID.
    public val rootResourceId: String? = builder.rootResourceId
    public val securityPolicy: SecurityPolicy? = builder.securityPolicy
//     The collection of tags. Each tag element is associated with a given resource.
    public val tags: Map<String, String>? = builder.tags
//     A version identifier for the API.
    public val version: String? = builder.version
//     The warning messages reported when failonwarnings is turned on during API import.
    public val warnings: List<String>? = builder.warnings

    public companion object {
        /**
         * Runs the block on a fresh Builder and builds; fields the block leaves unset stay null,
         * except disableExecuteApiEndpoint, which stays false.
         */
        public operator fun invoke(block: Builder.() -> Unit): UpdateRestApiResponse = Builder().apply(block).build()
    }

    /**
     * Prints every field in full, including the policy document and all tags.
     */
    override fun toString(): String = buildString {
        append("UpdateRestApiResponse(")
        append("apiKeySource=$apiKeySource,")
        append("apiStatus=$apiStatus,")
        append("apiStatusMessage=$apiStatusMessage,")
        append("binaryMediaTypes=$binaryMediaTypes,")
        append("createdDate=$createdDate,")
        append("description=$description,")
        append("disableExecuteApiEndpoint=$disableExecuteApiEndpoint,")
        append("endpointAccessMode=$endpointAccessMode,")
        append("endpointConfiguration=$endpointConfiguration,")
        append("id=$id,")
        append("minimumCompressionSize=$minimumCompressionSize,")
        append("name=$name,")
        append("policy=$policy,")
        append("rootResourceId=$rootResourceId,")
        append("securityPolicy=$securityPolicy,")
        append("tags=$tags,")
        append("version=$version,")
        append("warnings=$warnings")
        append(")")
    }

    /**
     * Must cover exactly the fields compared in equals; each null field contributes 0 before the
     * next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = apiKeySource?.hashCode() ?: 0
        result = 31 * result + (apiStatus?.hashCode() ?: 0)
        result = 31 * result + (apiStatusMessage?.hashCode() ?: 0)
        result = 31 * result + (binaryMediaTypes?.hashCode() ?: 0)
        result = 31 * result + (createdDate?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        // Not nullable, so no null fallback is needed.
        result = 31 * result + (disableExecuteApiEndpoint.hashCode())
        result = 31 * result + (endpointAccessMode?.hashCode() ?: 0)
        result = 31 * result + (endpointConfiguration?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        // An Int's hash is its own value, so the size is added directly; null and 0 both
        // contribute 0 here, while equals still tells them apart.
        result = 31 * result + (minimumCompressionSize ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (policy?.hashCode() ?: 0)
        result = 31 * result + (rootResourceId?.hashCode() ?: 0)
        result = 31 * result + (securityPolicy?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (warnings?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match; this also rejects a null other before the cast below.
        if (javaClass != other?.javaClass) return false

        // Cannot fail: the class check above already matched.
        other as UpdateRestApiResponse

        if (apiKeySource != other.apiKeySource) return false
        if (apiStatus != other.apiStatus) return false
        if (apiStatusMessage != other.apiStatusMessage) return false
        // Lists and maps compare by contents, so separately built but identical collections are
        // equal.
        if (binaryMediaTypes != other.binaryMediaTypes) return false
        if (createdDate != other.createdDate) return false
        if (description != other.description) return false
        if (disableExecuteApiEndpoint != other.disableExecuteApiEndpoint) return false
        if (endpointAccessMode != other.endpointAccessMode) return false
        if (endpointConfiguration != other.endpointConfiguration) return false
        if (id != other.id) return false
        if (minimumCompressionSize != other.minimumCompressionSize) return false
        if (name != other.name) return false
        if (policy != other.policy) return false
        if (rootResourceId != other.rootResourceId) return false
        if (securityPolicy != other.securityPolicy) return false
        if (tags != other.tags) return false
        if (version != other.version) return false
        if (warnings != other.warnings) return false

        return true
    }

    /**
     * Starts from a Builder holding this instance's values, so an empty block yields an equal
     * object; lists and maps are shared by reference, not duplicated.
     */
    public fun copy(block: Builder.() -> Unit = {}): UpdateRestApiResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var apiKeySource: ApiKeySourceType? = null
        public var apiStatus: ApiStatus? = null
        public var apiStatusMessage: String? = null
        public var binaryMediaTypes: List<String>? = null
        public var createdDate: Instant? = null
        public var description: String? = null
        // Non-null with a false default, unlike every other field; an unset value is
        // indistinguishable from an explicit false.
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

        // Internal, so code outside the module gets builders only through invoke or copy.
        @PublishedApi
        internal constructor()

        // Copies each field by assignment; collection fields keep pointing at the source's lists
        // and maps.
        @PublishedApi
        internal constructor(x: UpdateRestApiResponse) : this() {
            this.apiKeySource = x.apiKeySource
            this.apiStatus = x.apiStatus
            this.apiStatusMessage = x.apiStatusMessage
            this.binaryMediaTypes = x.binaryMediaTypes
            this.createdDate = x.createdDate
            this.description = x.description
            this.disableExecuteApiEndpoint = x.disableExecuteApiEndpoint
            this.endpointAccessMode = x.endpointAccessMode
            this.endpointConfiguration = x.endpointConfiguration
            this.id = x.id
            this.minimumCompressionSize = x.minimumCompressionSize
            this.name = x.name
            this.policy = x.policy
            this.rootResourceId = x.rootResourceId
            this.securityPolicy = x.securityPolicy
            this.tags = x.tags
            this.version = x.version
            this.warnings = x.warnings
        }

        // Performs no validation; a builder with every field unset still builds.
        @PublishedApi
        internal fun build(): UpdateRestApiResponse = UpdateRestApiResponse(this)

        /**
         * The endpoint configuration to indicate the types of endpoints an API (RestApi) or its custom domain name (DomainName)
         * has.
         */
        public fun endpointConfiguration(block: EndpointConfiguration.Builder.() -> Unit) {
            // Builds a new EndpointConfiguration from the block and replaces any previous value;
            // nothing from an earlier configuration is merged.
            this.endpointConfiguration = awsSdkKotlinServicesApigatewayModelEndpointConfigurationDslBuilderRef.invoke(block)
        }

        // Returns this builder with every field unchanged.
        internal fun correctErrors(): Builder = this
    }
}

/**
 * Alias for the EndpointConfiguration companion, used by the response builder's DSL setter.
 */
internal val awsSdkKotlinServicesApigatewayModelEndpointConfigurationDslBuilderRef = EndpointConfiguration
