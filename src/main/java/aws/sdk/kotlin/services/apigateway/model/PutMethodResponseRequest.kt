package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to add a MethodResponse to an existing Method resource.
 */
public class PutMethodResponseRequest private constructor(builder: Builder) {
    /**
     * The HTTP verb of the Method resource.
     */
    public val httpMethod: kotlin.String? = builder.httpMethod
    /**
     * The Resource identifier for the Method resource.
     */
    public val resourceId: kotlin.String? = builder.resourceId
    /**
     * Specifies the Model resources used for the response's content types. Response models are represented as a key/value map, with a content type as the key and a Model name as the value.
     */
    public val responseModels: Map<kotlin.String, kotlin.String>? = builder.responseModels
    /**
     * A key-value map specifying required or optional response parameters that Amazon API Gateway can send back to the caller. A key defines a method response header and the value specifies whether the associated method response header is required or not. The expression of the key must match the pattern `method.response.header.{name}`, where `name` is a valid and unique header name. API Gateway passes certain integration response data to the method response headers specified here according to the mapping you prefer.
     */
    public val responseParameters: Map<kotlin.String, kotlin.Boolean>? = builder.responseParameters
    /**
     * The string identifier of the associated RestApi.
     */
    public val restApiId: kotlin.String? = builder.restApiId
    /**
     * The method response's status code.
     */
    public val statusCode: kotlin.String? = builder.statusCode

    public companion object {
        /**
         * No field is checked, so restApiId, resourceId, httpMethod and statusCode may all remain
         * null.
         */
        public operator fun invoke(block: PutMethodResponseRequest.Builder.() -> kotlin.Unit): PutMethodResponseRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("PutMethodResponseRequest(")
        append("httpMethod=$httpMethod,")
        append("resourceId=$resourceId,")
        append("responseModels=$responseModels,")
        append("responseParameters=$responseParameters,")
        append("restApiId=$restApiId,")
        append("statusCode=$statusCode")
        append(")")
    }

    /**
     * Folds the six fields in declaration order with the factor 31, counting a null field as 0,
     * and Int overflow wraps. With only statusCode set, the result is that string's own hash,
     * since every earlier step gives 0. Keep the field list and order in step with equals.
     */
    override fun hashCode(): kotlin.Int {
        var result = httpMethod?.hashCode() ?: 0
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        result = 31 * result + (responseModels?.hashCode() ?: 0)
        result = 31 * result + (responseParameters?.hashCode() ?: 0)
        result = 31 * result + (restApiId?.hashCode() ?: 0)
        result = 31 * result + (statusCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Equal when all six fields match, and the maps compare by content rather than identity.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing runtime classes returns false for null and for other types before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as PutMethodResponseRequest

        if (httpMethod != other.httpMethod) return false
        if (resourceId != other.resourceId) return false
        if (responseModels != other.responseModels) return false
        if (responseParameters != other.responseParameters) return false
        if (restApiId != other.restApiId) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    /**
     * The copy shares the original map references unless the block reassigns them, and with the
     * default empty block it equals this one.
     */
    public inline fun copy(block: PutMethodResponseRequest.Builder.() -> kotlin.Unit = {}): PutMethodResponseRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The HTTP verb of the Method resource.
         */
        public var httpMethod: kotlin.String? = null
        /**
         * The Resource identifier for the Method resource.
         */
        public var resourceId: kotlin.String? = null
        /**
         * Specifies the Model resources used for the response's content types. Response models are represented as a key/value map, with a content type as the key and a Model name as the value.
         */
        public var responseModels: Map<kotlin.String, kotlin.String>? = null
        /**
         * A key-value map specifying required or optional response parameters that Amazon API Gateway can send back to the caller. A key defines a method response header and the value specifies whether the associated method response header is required or not. The expression of the key must match the pattern `method.response.header.{name}`, where `name` is a valid and unique header name. API Gateway passes certain integration response data to the method response headers specified here according to the mapping you prefer.
         */
        public var responseParameters: Map<kotlin.String, kotlin.Boolean>? = null
        /**
         * The string identifier of the associated RestApi.
         */
        public var restApiId: kotlin.String? = null
        /**
         * The method response's status code.
         */
        public var statusCode: kotlin.String? = null

        // copy is a public inline function, so the internal members it calls need @PublishedApi.
        @PublishedApi
        internal constructor()

        // A field omitted here would reset to null in every copy.
        @PublishedApi
        internal constructor(x: PutMethodResponseRequest) : this() {
            this.httpMethod = x.httpMethod
            this.resourceId = x.resourceId
            this.responseModels = x.responseModels
            this.responseParameters = x.responseParameters
            this.restApiId = x.restApiId
            this.statusCode = x.statusCode
        }

        @PublishedApi
        internal fun build(): PutMethodResponseRequest = PutMethodResponseRequest(this)

        // Returns this builder without changing any field.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
