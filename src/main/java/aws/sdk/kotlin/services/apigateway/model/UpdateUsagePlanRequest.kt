/*
 * Names a usage plan and the patch operations to apply to it. The companion invoke builds it by
 * applying the caller's block to a new Builder and calling build.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to update a usage plan by patch operations.
 */
public class UpdateUsagePlanRequest private constructor(builder: Builder) {
    public val usagePlanId: String? = builder.usagePlanId
    /**
     * Stored as given; build neither checks nor reorders the operations.
     */
    public val patchOperations: List<PatchOperation>? = builder.patchOperations

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateUsagePlanRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var usagePlanId: String? = null
        public var patchOperations: List<PatchOperation>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateUsagePlanRequest = UpdateUsagePlanRequest(this)
    }
}
