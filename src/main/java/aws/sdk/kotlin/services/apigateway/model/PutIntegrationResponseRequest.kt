package aws.sdk.kotlin.services.apigateway.model

/**
 * Represents a put integration response request.
 */
public class PutIntegrationResponseRequest private constructor(builder: Builder) {
    /**
     * Specifies how to handle response payload content type conversions.
     */
    public val contentHandling: ContentHandlingStrategy? = builder.contentHandling
    /**
     * Specifies a put integration response request's HTTP method.
     */
    public val httpMethod: String? = builder.httpMethod
    /**
     * Specifies a put integration response request's resource identifier.
     */
    public val resourceId: String? = builder.resourceId
    /**
     * A key-value map specifying response parameters that are passed to the method response from the back end.
     */
    public val responseParameters: Map<String, String>? = builder.responseParameters
    /**
     * Specifies a put integration response's templates.
     */
    public val responseTemplates: Map<String, String>? = builder.responseTemplates
    /**
     * Specifies a put integration response request's API identifier.
     */
    public val restApiId: String? = builder.restApiId
    /**
     * Specifies the selection pattern of a put integration response.
     */
    public val selectionPattern: String? = builder.selectionPattern
    /**
     * Specifies the status code that is used to map the integration response to an existing MethodResponse.
     */
    public val statusCode: String? = builder.statusCode

    public companion object {
        /**
         * Lets callers write PutIntegrationResponseRequest { ... }; any property the block leaves
         * unset stays null, because build() makes no checks.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseRequest = Builder().apply(block).build()
    }

    /**
     * Fields appear in declaration order; an unset field prints as null, and maps print with all
     * their entries.
     */
    override fun toString(): String = buildString {
        append("PutIntegrationResponseRequest(")
        append("contentHandling=$contentHandling,")
        append("httpMethod=$httpMethod,")
        append("resourceId=$resourceId,")
        append("responseParameters=$responseParameters,")
        append("responseTemplates=$responseTemplates,")
        append("restApiId=$restApiId,")
        append("selectionPattern=$selectionPattern,")
        append("statusCode=$statusCode)")
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null field adds 0. It must
     * cover exactly the fields equals compares, so add or drop a field in both together.
     */
    override fun hashCode(): Int {
        var result = contentHandling?.hashCode() ?: 0
        result = 31 * result + (httpMethod?.hashCode() ?: 0)
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        result = 31 * result + (responseParameters?.hashCode() ?: 0)
        result = 31 * result + (responseTemplates?.hashCode() ?: 0)
        result = 31 * result + (restApiId?.hashCode() ?: 0)
        result = 31 * result + (selectionPattern?.hashCode() ?: 0)
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps equality symmetric. The maps below are then compared by
        // their entries, not by identity.
        if (javaClass != other?.javaClass) return false

        other as aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseRequest

        if (contentHandling != other.contentHandling) return false
        if (httpMethod != other.httpMethod) return false
        if (resourceId != other.resourceId) return false
        if (responseParameters != other.responseParameters) return false
        if (responseTemplates != other.responseTemplates) return false
        if (restApiId != other.restApiId) return false
        if (selectionPattern != other.selectionPattern) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    /**
     * Starts from a builder holding this object's values, so only the properties set in block
     * change. The builder constructor assigns the same map references, so the copy shares those
     * maps with this object.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseRequest = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Specifies how to handle response payload content type conversions.
         */
        public var contentHandling: aws.sdk.kotlin.services.apigateway.model.ContentHandlingStrategy? = null
        /**
         * Specifies a put integration response request's HTTP method.
         */
        public var httpMethod: kotlin.String? = null
        /**
         * Specifies a put integration response request's resource identifier.
         */
        public var resourceId: kotlin.String? = null
        /**
         * A key-value map specifying response parameters that are passed to the method response from the back end.
         */
        public var responseParameters: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        /**
         * Specifies a put integration response's templates.
         */
        public var responseTemplates: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        /**
         * Specifies a put integration response request's API identifier.
         */
        public var restApiId: kotlin.String? = null
        /**
         * Specifies the selection pattern of a put integration response.
         */
        public var selectionPattern: kotlin.String? = null
        /**
         * Specifies the status code that is used to map the integration response to an existing MethodResponse.
         */
        public var statusCode: kotlin.String? = null

        // PublishedApi is required because the public inline invoke and copy place calls to these
        // internal members into caller code. Without it, those callers would fail to compile.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseRequest) : this() {
            this.contentHandling = x.contentHandling
            this.httpMethod = x.httpMethod
            this.resourceId = x.resourceId
            this.responseParameters = x.responseParameters
            this.responseTemplates = x.responseTemplates
            this.restApiId = x.restApiId
            this.selectionPattern = x.selectionPattern
            this.statusCode = x.statusCode
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseRequest = PutIntegrationResponseRequest(this)

        // Returns the builder untouched; no field is filled in or adjusted here.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
