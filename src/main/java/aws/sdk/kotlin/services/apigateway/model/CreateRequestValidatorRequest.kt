/*
 * Holds the inputs for creating a request validator on a REST API: two optional strings and two
 * optional Boolean flags, which stay immutable once built. Instances come only from the companion
 * invoke or from copy. Each applies a lambda to a Builder and passes it to the private constructor
 * through build. Because the flags are nullable, an unset flag stays null, and equals, hashCode
 * and toString treat it as distinct from false.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Creates a <a>RequestValidator</a> of a given <a>RestApi</a>.
 */
class CreateRequestValidatorRequest private constructor(builder: Builder) {
    /**
     *  The name of the to-be-created <a>RequestValidator</a>.
     */
    val name: kotlin.String? = builder.name
    /**
     *  The <a>RestApi</a> identifier for the <a>RequestValidator</a>.
     */
    val restApiId: kotlin.String? = builder.restApiId
    /**
     *  A Boolean flag to indicate whether to validate a request body.
     */
    val validateRequestBody: kotlin.Boolean? = builder.validateRequestBody
    /**
     *  A Boolean flag to indicate whether to validate request parameters (`true`) or not (`false`).
     */
    val validateRequestParameters: kotlin.Boolean? = builder.validateRequestParameters

    override fun toString(): String = buildString {
        append("CreateRequestValidatorRequest(")
        append("name=$name,")
        append("restApiId=$restApiId,")
        append("validateRequestBody=$validateRequestBody,")
        append("validateRequestParameters=$validateRequestParameters)")
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (restApiId?.hashCode() ?: 0)
        // A set flag adds its Boolean hash, but an unset flag adds 0 at its step, so null and
        // false generally hash differently.
        result = 31 * result + (validateRequestBody?.hashCode() ?: 0)
        result = 31 * result + (validateRequestParameters?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CreateRequestValidatorRequest

        if (name != other.name) return false
        if (restApiId != other.restApiId) return false
        if (validateRequestBody != other.validateRequestBody) return false
        // Null equals only null here, so an unset flag never matches an explicit false.
        if (validateRequestParameters != other.validateRequestParameters) return false

        return true
    }

    inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreateRequestValidatorRequest = Builder(this).apply(block).build()
    companion object {
        // Entry point for construction: CreateRequestValidatorRequest { validateRequestBody = true
        // } leaves the other three fields null.
        operator fun invoke(block: Builder.() -> kotlin.Unit): CreateRequestValidatorRequest = Builder().apply(block).build()
    }
    @SdkDsl
    class Builder {
        var name: kotlin.String? = null
        var restApiId: kotlin.String? = null
        var validateRequestBody: kotlin.Boolean? = null
        var validateRequestParameters: kotlin.Boolean? = null

        @PublishedApi
        internal constructor()

        /**
         * Copies all four fields so that copy changes only what its block assigns.
         */
        @PublishedApi
        internal constructor(x: CreateRequestValidatorRequest) : this() {
            this.name = x.name
            this.restApiId = x.restApiId
            this.validateRequestBody = x.validateRequestBody
            this.validateRequestParameters = x.validateRequestParameters
        }

        @PublishedApi
        internal fun build(): CreateRequestValidatorRequest = CreateRequestValidatorRequest(this)
        /**
         * Returns the same builder untouched, so no missing field receives a default here.
         */
        internal fun correctErrors(): Builder = this
    }
}
