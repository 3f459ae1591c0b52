package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An API Gateway VPC link for a RestApi to access resources in an Amazon Virtual Private Cloud (VPC). After you have set up the connection or integration between the API Gateway API and the VPC resources, the gateway routes incoming stage invocation requests to the endpoints of the VPC resources behind those private endpoints.
 */
public class CreateVpcLinkResponse private constructor(builder: Builder) {
    /**
     * The description of the VPC link.
     */
    public val description: kotlin.String? = builder.description
    /**
     * The identifier of the VPCLink. It is used in an Integration to reference this VPCLink.
     */
    public val id: kotlin.String? = builder.id
    /**
     * The name used to label and identify the VPC link.
     */
    public val name: kotlin.String? = builder.name
    /**
     * The status of the VPC link. The valid values are `AVAILABLE`, `PENDING`, `DELETING`, or `FAILED`. Deploying an API will wait if the status is `PENDING` and will fail if the status is `DELETING`.
     */
    public val status: VpcLinkStatus? = builder.status
    /**
     * A description about the VPC link status.
     */
    public val statusMessage: kotlin.String? = builder.statusMessage
    /**
     * The collection of tags. Each tag element is associated with a given resource.
     */
    public val tags: Map<kotlin.String, kotlin.String>? = builder.tags
    /**
     * The ARN of the network load balancer of the VPC targeted by the VPC link. The network load balancer must be owned by the same AWS account of the API owner.
     */
    public val targetArns: List<kotlin.String>? = builder.targetArns

    /**
     * Prints every field in declaration order, showing null fields as "null".
     */
    override fun toString(): String = buildString {
        append("CreateVpcLinkResponse(")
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
     * A null field adds 0, and each step multiplies by 31 with Int wraparound. With only id set to
     * hash h, the result is 31^5 * h, since five later fields each multiply once. This must stay
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusMessage?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (targetArns?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime class must match exactly; a compatible type is not enough.
        if (other == null || this::class != other::class) return false

        other as CreateVpcLinkResponse

        if (description != other.description) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (statusMessage != other.statusMessage) return false
        if (tags != other.tags) return false
        if (targetArns != other.targetArns) return false

        return true
    }

    public companion object {
        /**
         * Lets callers write CreateVpcLinkResponse { name = ... }; any field the block leaves
         * unset stays null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): CreateVpcLinkResponse = Builder().apply(block).build()
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): CreateVpcLinkResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The description of the VPC link.
         */
        public var description: kotlin.String? = null
        /**
         * The identifier of the VPCLink. It is used in an Integration to reference this VPCLink.
         */
        public var id: kotlin.String? = null
        /**
         * The name used to label and identify the VPC link.
         */
        public var name: kotlin.String? = null
        /**
         * The status of the VPC link. The valid values are `AVAILABLE`, `PENDING`, 'DELETING', or `FAILED`. Deploying an API will wait if the status is `PENDING` and will fail if the status is `DELETING`.
         */
        public var status: VpcLinkStatus? = null
        /**
         * A description about the VPC link status.
         */
        public var statusMessage: kotlin.String? = null
        /**
         * The collection of tags. Each tag element is associated with a given resource.
         */
        public var tags: Map<kotlin.String, kotlin.String>? = null
        /**
         * The ARN of the network load balancer of the VPC targeted by the VPC link. The network load balancer must be owned by the same AWS account of the API owner.
         */
        public var targetArns: List<kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: CreateVpcLinkResponse) : this() {
            this.description = x.description
            this.id = x.id
            this.name = x.name
            this.status = x.status
            this.statusMessage = x.statusMessage
            this.tags = x.tags
            this.targetArns = x.targetArns
        }

        @PublishedApi
        internal fun build(): CreateVpcLinkResponse = CreateVpcLinkResponse(this)

        // Returns the builder unchanged and fills in no missing field, so build can still produce
        // all-null values.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
