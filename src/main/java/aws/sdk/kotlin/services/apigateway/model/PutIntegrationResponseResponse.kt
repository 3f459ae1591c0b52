package aws.sdk.kotlin.services.apigateway.model

/**
 * Carries only the five integration-response fields. The request's restApiId, resourceId and
 * httpMethod have no counterpart here, and every property may be null.
 */
public class PutIntegrationResponseResponse private constructor(builder: Builder) {
    /**
     * Specifies how to handle response payload content type conversions.
     */
    public val contentHandling: ContentHandlingStrategy? = builder.contentHandling
    /**
     * A key-value map specifying response parameters that are passed to the method response from the back end.
     */
    public val responseParameters: Map<String, String>? = builder.responseParameters
    /**
     * Specifies a put integration response's templates.
     */
    public val responseTemplates: Map<String, String>? = builder.responseTemplates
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
         * Any property the block leaves unset stays null; build() validates nothing.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PutIntegrationResponseResponse(")
        append("contentHandling=$contentHandling,")
        append("responseParameters=$responseParameters,")
        append("responseTemplates=$responseTemplates,")
        append("selectionPattern=$selectionPattern,")
        append("statusCode=$statusCode)")
    }

    /**
     * Uses the same fields as equals, in declaration order: multiply by 31 and add 0 for null. The
     * two methods must change together.
     */
    override fun hashCode(): Int {
        var result = contentHandling?.hashCode() ?: 0
        result = 31 * result + (responseParameters?.hashCode() ?: 0)
        result = 31 * result + (responseTemplates?.hashCode() ?: 0)
        result = 31 * result + (selectionPattern?.hashCode() ?: 0)
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so equal objects always have the same runtime class.
        // The maps are compared by their entries.
        if (javaClass != other?.javaClass) return false

        other as aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseResponse

        if (contentHandling != other.contentHandling) return false
        if (responseParameters != other.responseParameters) return false
        if (responseTemplates != other.responseTemplates) return false
        if (selectionPattern != other.selectionPattern) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    /**
     * Only the properties set in block differ from this object. The maps are carried over by
     * reference, not duplicated.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    public class Builder {
        /**
         * Specifies how to handle response payload content type conversions.
         */
        public var contentHandling: aws.sdk.kotlin.services.apigateway.model.ContentHandlingStrategy? = null
        /**
         * A key-value map specifying response parameters that are passed to the method response from the back end.
         */
        public var responseParameters: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        /**
         * Specifies a put integration response's templates.
         */
        public var responseTemplates: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        /**
         * Specifies the selection pattern of a put integration response.
         */
        public var selectionPattern: kotlin.String? = null
        /**
         * Specifies the status code that is used to map the integration response to an existing MethodResponse.
         */
        public var statusCode: kotlin.String? = null

        // PublishedApi keeps these callable from the inlined bodies of invoke and copy in caller
        // code.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseResponse) : this() {
            this.contentHandling = x.contentHandling
            this.responseParameters = x.responseParameters
            this.responseTemplates = x.responseTemplates
            this.selectionPattern = x.selectionPattern
            this.statusCode = x.statusCode
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseResponse = PutIntegrationResponseResponse(this)

        // Returns the builder unchanged; nothing is corrected here.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
