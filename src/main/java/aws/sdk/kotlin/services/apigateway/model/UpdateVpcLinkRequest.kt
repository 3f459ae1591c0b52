package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A request to update an existing VPC link.
 */
public class UpdateVpcLinkRequest private constructor(builder: Builder) {
    /**
     * A list of update operations to be applied to the specified VPC link.
     */
    public val patchOperations: List<aws.sdk.kotlin.services.apigateway.model.PatchOperation>? = builder.patchOperations
    /**
     * The identifier of the VPC link to update.
     */
    public val vpcLinkId: kotlin.String? = builder.vpcLinkId

    /**
     * Fields left unset in the block stay null. Nothing here requires vpcLinkId before build.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateVpcLinkRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UpdateVpcLinkRequest(")
        append("patchOperations=$patchOperations,")
        append("vpcLinkId=$vpcLinkId")
        append(")")
    }

    /**
     * The result is 31 * hash(patchOperations) + hash(vpcLinkId), with 0 for null. If
     * patchOperations is null, the result is just the hash of vpcLinkId.
     */
    override fun hashCode(): kotlin.Int {
        var result = patchOperations?.hashCode() ?: 0
        result = 31 * result + (vpcLinkId?.hashCode() ?: 0)
        return result
    }

    /**
     * patchOperations is compared with list ==, so the order of the operations counts toward
     * equality.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
            if (other == null || this::class != other::class) return false

        other as UpdateVpcLinkRequest

        if (patchOperations != other.patchOperations) return false
        if (vpcLinkId != other.vpcLinkId) return false

        return true
    }

    /**
     * Only the fields assigned in block differ from this request.
     */
    inline fun copy(block: Builder.() -> kotlin.Unit = {}): UpdateVpcLinkRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * A list of update operations to be applied to the specified VPC link.
         */
        public var patchOperations: List<aws.sdk.kotlin.services.apigateway.model.PatchOperation>? = null
        /**
         * The identifier of the VPC link to update.
         */
        public var vpcLinkId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateVpcLinkRequest) : this() {
            // The list reference is shared with the source request, not duplicated.
            this.patchOperations = x.patchOperations
            this.vpcLinkId = x.vpcLinkId
        }

        // Values are read once by the private constructor, so changing the builder later leaves
        // the request unchanged.
        @PublishedApi
        internal fun build(): UpdateVpcLinkRequest = UpdateVpcLinkRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
