package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Represents an API Gateway VPC link.
 */
public class UpdateVpcLinkResponse private constructor(builder: Builder) {
    /**
     * The description of the VPC link.
     */
    public val description: kotlin.String? = builder.description
    /**
     * The identifier of the VpcLink.
     */
    public val id: kotlin.String? = builder.id
    /**
     * The name used to label and identify the VPC link.
     */
    public val name: kotlin.String? = builder.name
    /**
     * The status of the VPC link.
     */
    public val status: aws.sdk.kotlin.services.apigateway.model.VpcLinkStatus? = builder.status
    /**
     * A description about the VPC link status.
     */
    public val statusMessage: kotlin.String? = builder.statusMessage
    /**
     * The collection of tags. Each tag element is associated with a given resource.
     */
    public val tags: Map<kotlin.String, kotlin.String>? = builder.tags
    /**
     * The ARNs of the network load balancers targeted by the VPC link.
     */
    public val targetArns: List<kotlin.String>? = builder.targetArns

    /**
     * Fields not set in block remain null. Nothing here requires any field.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateVpcLinkResponse = Builder().apply(block).build()
    }

    /**
     * Every field is printed, null ones as "null", and the last has no trailing comma.
     */
    override fun toString(): kotlin.String = buildString {
        append("UpdateVpcLinkResponse(")
        append("description=$description,")
        append("id=$id,")
        append("name=$name,")
        append("status=$status,")
        append("statusMessage=$statusMessage,")
        append("tags=$tags,")
        append("targetArns=$targetArns")
        append(")")
    }

    /**
     * Seven fields are folded with factor 31 in declaration order, and a null adds 0. Reordering
     * or adding fields changes the hashes, and the set must match equals.
     */
    override fun hashCode(): kotlin.Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusMessage?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (targetArns?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
            if (other == null || this::class != other::class) return false

        other as UpdateVpcLinkResponse

        if (description != other.description) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (statusMessage != other.statusMessage) return false
        // Map equality ignores entry order. targetArns, being a list, is compared in order.
        if (tags != other.tags) return false
        if (targetArns != other.targetArns) return false

        return true
    }

    /**
     * Unchanged fields keep their values. Only those set in block differ.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): UpdateVpcLinkResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The description of the VPC link.
         */
        public var description: kotlin.String? = null
        /**
         * The identifier of the VpcLink.
         */
        public var id: kotlin.String? = null
        /**
         * The name used to label and identify the VPC link.
         */
        public var name: kotlin.String? = null
        /**
         * The status of the VPC link.
         */
        public var status: aws.sdk.kotlin.services.apigateway.model.VpcLinkStatus? = null
        /**
         * A description about the VPC link status.
         */
        public var statusMessage: kotlin.String? = null
        /**
         * The collection of tags. Each tag element is associated with a given resource.
         */
        public var tags: Map<kotlin.String, kotlin.String>? = null
        /**
         * The ARNs of the network load balancers targeted by the VPC link.
         */
        public var targetArns: List<kotlin.String>? = null

        // This is internal but published so the inline copy can call it. Callers construct through
        // invoke.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateVpcLinkResponse) : this() {
            this.description = x.description
            this.id = x.id
            this.name = x.name
            this.status = x.status
            this.statusMessage = x.statusMessage
            // tags and targetArns are shared references with the source, so a copy holds the same
            // collections.
            this.tags = x.tags
            this.targetArns = x.targetArns
        }

        // Values are read once in the private constructor, so modifying the builder afterward
        // leaves this response unchanged.
        @PublishedApi
        internal fun build(): UpdateVpcLinkResponse = UpdateVpcLinkResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
