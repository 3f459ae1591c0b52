/*
 * Carries the five optional string fields of a created model, including its id, as an immutable
 * value assembled from a mutable builder. The companion invoke and copy both apply a lambda to a
 * Builder and then call build. build hands the builder to the private constructor, which copies
 * each field once. equals, hashCode and toString walk the same fields in the same order, so
 * responses with matching fields compare equal and hash alike.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Represents the data structure of a method's request or response payload.
 */
class CreateModelResponse private constructor(builder: Builder) {
    /**
     *  The content-type for the model.
     */
    val contentType: kotlin.String? = builder.contentType
    /**
     *  The description of the model.
     */
    val description: kotlin.String? = builder.description
    /**
     *  The identifier for the model resource.
     */
    val id: kotlin.String? = builder.id
    /**
     *  The name of the model.
     */
    val name: kotlin.String? = builder.name
    /**
     *  The schema for the model.
     */
    val schema: kotlin.String? = builder.schema

    override fun toString(): String = buildString {
        append("CreateModelResponse(")
        append("contentType=$contentType,")
        append("description=$description,")
        append("id=$id,")
        append("name=$name,")
        append("schema=$schema)")
    }

    /**
     * Each step multiplies the running total by 31 before adding the next field's hash, and a null
     * field adds 0, so field order affects the result.
     */
    override fun hashCode(): Int {
        var result = contentType?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (schema?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument yields a null class here, so it fails this test and the cast below never
        // receives null.
        if (javaClass != other?.javaClass) return false

        other as CreateModelResponse

        if (contentType != other.contentType) return false
        if (description != other.description) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (schema != other.schema) return false

        return true
    }

    /**
     * Seeds a builder from this response, so copy { name = "x" } keeps the other four fields and
     * replaces only name.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreateModelResponse = Builder(this).apply(block).build()
    companion object {
        operator fun invoke(block: Builder.() -> kotlin.Unit): CreateModelResponse = Builder().apply(block).build()
    }
    @SdkDsl
    class Builder {
        var contentType: kotlin.String? = null
        var description: kotlin.String? = null
        var id: kotlin.String? = null
        var name: kotlin.String? = null
        var schema: kotlin.String? = null

        @PublishedApi
        internal constructor()

        /**
         * Mirrors every field of the given response into the new builder so that copy can start
         * from the current values.
         */
        @PublishedApi
        internal constructor(x: CreateModelResponse) : this() {
            this.contentType = x.contentType
            this.description = x.description
            this.id = x.id
            this.name = x.name
            this.schema = x.schema
        }

        @PublishedApi
        internal fun build(): CreateModelResponse = CreateModelResponse(this)
        /**
         * Returns this builder as is, without altering or validating any field.
         */
        internal fun correctErrors(): Builder = this
    }
}
