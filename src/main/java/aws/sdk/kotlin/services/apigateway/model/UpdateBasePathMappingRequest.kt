package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Changes information about the base path mapping for the specified domain name.
 */
public class UpdateBasePathMappingRequest private constructor(builder: Builder) {
    /**
     * The base path of the <a>BasePathMapping</a> resource to change.
     */
    public val basePath: kotlin.String? = builder.basePath
    /**
     * The domain name of the <a>BasePathMapping</a> resource to change.
     */
    public val domainName: kotlin.String? = builder.domainName
    /**
     * The identifier for the domain name.
     */
    public val domainNameId: kotlin.String? = builder.domainNameId
    /**
     * A list of update operations to be applied to the specified resource.
     */
    public val patchOperations: List<PatchOperation>? = builder.patchOperations

    override fun toString(): String = buildString {
        append("UpdateBasePathMappingRequest(")
        append("basePath=$basePath,")
        append("domainName=$domainName,")
        append("domainNameId=$domainNameId,")
        append("patchOperations=$patchOperations")
        append(")")
    }

    /**
     * Multiplier 31 in declaration order, and a null field adds 0. All fields null gives 0, and
     * only patchOperations set gives patchOperations.hashCode(). Keep the field set identical to
     * the one equals compares.
     */
    override fun hashCode(): kotlin.Int {
        var result = basePath?.hashCode() ?: 0
        result = 31 * result + (domainName?.hashCode() ?: 0)
        result = 31 * result + (domainNameId?.hashCode() ?: 0)
        result = 31 * result + (patchOperations?.hashCode() ?: 0)
        return result
    }

    /**
     * patchOperations uses List equality, so the same operations in a different order make two
     * requests unequal.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UpdateBasePathMappingRequest

        if (basePath != other.basePath) return false
        if (domainName != other.domainName) return false
        if (domainNameId != other.domainNameId) return false
        if (patchOperations != other.patchOperations) return false

        return true
    }

    /**
     * Fields not assigned in block keep this request's values.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): UpdateBasePathMappingRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The base path of the <a>BasePathMapping</a> resource to change.
         */
        public var basePath: kotlin.String? = null
        /**
         * The domain name of the <a>BasePathMapping</a> resource to change.
         */
        public var domainName: kotlin.String? = null
        /**
         * The identifier for the domain name.
         */
        public var domainNameId: kotlin.String? = null
        /**
         * A list of update operations to be applied to the specified resource.
         */
        public var patchOperations: List<PatchOperation>? = null

        // Marked @PublishedApi so the public inline copy and invoke can call it from caller code.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateBasePathMappingRequest) : this() {
            this.basePath = x.basePath
            this.domainName = x.domainName
            this.domainNameId = x.domainNameId
            // Shares the list reference with the source request rather than building a new list.
            this.patchOperations = x.patchOperations
        }

        @PublishedApi
        internal fun build(): UpdateBasePathMappingRequest = UpdateBasePathMappingRequest(this)

        internal fun correctErrors(): Builder = apply {  }
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateBasePathMappingRequest = Builder().apply(block).build()
    }
}
