package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Represents an integration response.
 *
 * @param contentHandling Specifies how to handle response payload content type conversions.
 * @param responseParameters A key-value map specifying response parameters that are passed to the method response from the back end.
 * @param responseTemplates A map specifying the templates used to transform the integration response body.
 * @param selectionPattern Specifies the regular expression pattern used to choose an integration response based on the response from the back end.
 * @param statusCode Specifies the status code that is used to map the integration response to a method response.
 */
class IntegrationResponse private constructor(builder: Builder) {
    /**
     * All five fields are nullable and none is checked at build time, so any subset may be left
     * unset and stays null.
     */
    val contentHandling: ContentHandlingStrategy? = builder.contentHandling
    val responseParameters: Map<String, String>? = builder.responseParameters
    val responseTemplates: Map<String, String>? = builder.responseTemplates
    val selectionPattern: String? = builder.selectionPattern
    val statusCode: String? = builder.statusCode

    companion object {
        /**
         * Runs the DSL block on a fresh builder, so a field the block never assigns is null in the
         * result.
         */
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("IntegrationResponse(")
        append("contentHandling=$contentHandling,")
        append("responseParameters=$responseParameters,")
        append("responseTemplates=$responseTemplates,")
        append("selectionPattern=$selectionPattern,")
        append("statusCode=$statusCode")
        append(")")
    }

    /**
     * Must cover the same five fields as equals; a null field counts as 0, and each step
     * multiplies by 31 so field order changes the result.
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
        // Compares exact runtime classes rather than using an is check.
        if (other == null || this::class != other::class) return false

        other as IntegrationResponse

        if (contentHandling != other.contentHandling) return false
        if (responseParameters != other.responseParameters) return false
        if (responseTemplates != other.responseTemplates) return false
        if (selectionPattern != other.selectionPattern) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    /**
     * Starts from this instance's values, and the block overrides only what it assigns; with the
     * default empty block the result is equal to this instance. The maps are passed by reference,
     * not duplicated.
     */
    inline fun copy(block: Builder.() -> Unit = {}): IntegrationResponse = Builder(this).apply(block).build()

    @SdkDsl
    class Builder {
        var contentHandling: ContentHandlingStrategy? = null
        var responseParameters: Map<String, String>? = null
        var responseTemplates: Map<String, String>? = null
        var selectionPattern: String? = null
        var statusCode: String? = null

        // Marked PublishedApi so the public inline invoke and copy can call it while it stays
        // internal.
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: IntegrationResponse) : this() {
            this.contentHandling = x.contentHandling
            this.responseParameters = x.responseParameters
            this.responseTemplates = x.responseTemplates
            this.selectionPattern = x.selectionPattern
            this.statusCode = x.statusCode
        }

        @PublishedApi
        internal fun build(): IntegrationResponse = IntegrationResponse(this)

        // No field is required, so there is nothing to fill in and the builder is returned
        // unchanged.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
