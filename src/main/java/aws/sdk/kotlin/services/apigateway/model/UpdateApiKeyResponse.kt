package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 *  A resource that can be distributed to callers for executing [Method] resources that require an API key. API keys can be mapped to any Stage on any RestApi, which indicates that the callers with the API key can make requests to that stage.
 */
public class UpdateApiKeyResponse private constructor(builder: Builder) {
    /**
     *  The timestamp when the API Key was created.
     */
    public val createdDate: aws.smithy.kotlin.runtime.time.Instant? = builder.createdDate

    /**
     *  The identifier of a customer in AWS Marketplace or an external system, such as a developer portal.
     */
    public val customerId: kotlin.String? = builder.customerId

    /**
     *  The description of the API Key.
     */
    public val description: kotlin.String? = builder.description

    /**
     *  Specifies whether the API Key can be used by callers.
     */
    public val enabled: kotlin.Boolean = builder.enabled

    /**
     *  The identifier of the API Key.
     */
    public val id: kotlin.String? = builder.id

    /**
     *  The timestamp when the API Key was last updated.
     */
    public val lastUpdatedDate: aws.smithy.kotlin.runtime.time.Instant? = builder.lastUpdatedDate

    /**
     *  The name of the API Key.
     */
    public val name: kotlin.String? = builder.name

    /**
     *  A list of [Stage] resources that are associated with the [ApiKey] resource.
     */
    public val stageKeys: List<String>? = builder.stageKeys

    /**
     *  The collection of tags. Each tag element is associated with a given resource.
     */
    public val tags: Map<String, String>? = builder.tags

    /**
     *  The value of the API Key.
     */
    public val value: kotlin.String? = builder.value

    public companion object {
        /**
         * Fields the block leaves unset stay null, and enabled stays false.
         */
        public operator fun invoke(block: Builder.() -> Unit): UpdateApiKeyResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateApiKeyResponse(")
        append("createdDate=$createdDate,")
        append("customerId=$customerId,")
        append("description=$description,")
        append("enabled=$enabled,")
        append("id=$id,")
        append("lastUpdatedDate=$lastUpdatedDate,")
        append("name=$name,")
        append("stageKeys=$stageKeys,")
        append("tags=$tags,")
        append("value=$value")
        append(")")
    }

    /**
     * Folds fields in declaration order as result = 31 * result + h, with 0 for a null field. It
     * must cover the same fields as equals so that equal responses hash alike.
     */
    override fun hashCode(): Int {
        var result = createdDate?.hashCode() ?: 0
        result = 31 * result + (customerId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (enabled.hashCode())
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (lastUpdatedDate?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (stageKeys?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so null or any other type compares unequal.
        if (other == null || this::class != other::class) return false

        other as UpdateApiKeyResponse

        if (createdDate != other.createdDate) return false
        if (customerId != other.customerId) return false
        if (description != other.description) return false
        if (enabled != other.enabled) return false
        if (id != other.id) return false
        if (lastUpdatedDate != other.lastUpdatedDate) return false
        if (name != other.name) return false
        // List and Map compare by content, so distinct instances holding the same elements or
        // entries are equal.
        if (stageKeys != other.stageKeys) return false
        if (tags != other.tags) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Starts from a builder preloaded with this response's values, so the block changes only the
     * fields it assigns. stageKeys and tags are passed by reference, so the copy shares those
     * instances unless the block replaces them.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateApiKeyResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var createdDate: aws.smithy.kotlin.runtime.time.Instant? = null
        public var customerId: kotlin.String? = null
        public var description: kotlin.String? = null
        // Defaults to false, so a response built without setting it reports the key as not usable
        // by callers.
        public var enabled: kotlin.Boolean = false
        public var id: kotlin.String? = null
        public var lastUpdatedDate: aws.smithy.kotlin.runtime.time.Instant? = null
        public var name: kotlin.String? = null
        public var stageKeys: List<String>? = null
        public var tags: Map<String, String>? = null
        public var value: kotlin.String? = null

        // Both constructors are @PublishedApi because the public inline copy calls them from
        // callers' code.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateApiKeyResponse) : this() {
            this.createdDate = x.createdDate
            this.customerId = x.customerId
            this.description = x.description
            this.enabled = x.enabled
            this.id = x.id
            this.lastUpdatedDate = x.lastUpdatedDate
            this.name = x.name
            this.stageKeys = x.stageKeys
            this.tags = x.tags
            this.value = x.value
        }

        @PublishedApi
        internal fun build(): UpdateApiKeyResponse = UpdateApiKeyResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
