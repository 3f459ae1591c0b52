/*
 * Holds the five optional string inputs for creating a model under a REST API as an immutable
 * value that is assembled through a mutable DSL builder. Instances come only from the companion
 * invoke or from copy. Both apply a lambda to a Builder and then call build, which passes the
 * builder to the private constructor, where each property is read once. equals, hashCode and
 * toString cover the same five fields in the same order.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to add a new <a>Model</a> to an existing <a>RestApi</a> resource.
 */
class CreateModelRequest private constructor(builder: Builder) {
    /**
     *  The content-type for the model.
     */
    val contentType: kotlin.String? = builder.contentType
    /**
     *  The description of the model.
     */
    val description: kotlin.String? = builder.description
    /**
     *  The name of the model.
     */
    val name: kotlin.String? = builder.name
    /**
     *  The <a>RestApi</a> identifier under which the model will be created.
     */
    val restApiId: kotlin.String? = builder.restApiId
    /**
     *  The schema for the model.
     */
    val schema: kotlin.String? = builder.schema

    override fun toString(): String = buildString {
        append("CreateModelRequest(")
        append("contentType=$contentType,")
        append("description=$description,")
        append("name=$name,")
        append("restApiId=$restApiId,")
        append("schema=$schema)")
    }

    /**
     * Folds the fields left to right with multiplier 31 and counts a null field as 0, so a request
     * with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = contentType?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (restApiId?.hashCode() ?: 0)
        result = 31 * result + (schema?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes a null argument or any other type unequal before the
        // cast below runs.
        if (javaClass != other?.javaClass) return false

        other as CreateModelRequest

        if (contentType != other.contentType) return false
        if (description != other.description) return false
        if (name != other.name) return false
        if (restApiId != other.restApiId) return false
        if (schema != other.schema) return false

        return true
    }

    /**
     * Starts from a builder preloaded with this request's values, so the block only sets the
     * fields it overrides and this instance stays unchanged.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreateModelRequest = Builder(this).apply(block).build()
    companion object {
        operator fun invoke(block: Builder.() -> kotlin.Unit): CreateModelRequest = Builder().apply(block).build()
    }
    @SdkDsl
    class Builder {
        var contentType: kotlin.String? = null
        var description: kotlin.String? = null
        var name: kotlin.String? = null
        var restApiId: kotlin.String? = null
        var schema: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateModelRequest) : this() {
            this.contentType = x.contentType
            this.description = x.description
            this.name = x.name
            this.restApiId = x.restApiId
            this.schema = x.schema
        }

        @PublishedApi
        internal fun build(): CreateModelRequest = CreateModelRequest(this)
        /**
         * Returns the builder unchanged, so no field is filled in or adjusted here.
         */
        internal fun correctErrors(): Builder = this
    }
}
