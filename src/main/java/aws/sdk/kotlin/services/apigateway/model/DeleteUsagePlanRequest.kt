/*
 * Names the usage plan to delete by its single id. invoke applies the caller's block to a new
 * Builder and builds. If the block leaves usagePlanId unset, the request carries null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to delete a usage plan.
 */
public class DeleteUsagePlanRequest private constructor(builder: Builder) {
    public val usagePlanId: String? = builder.usagePlanId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteUsagePlanRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var usagePlanId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteUsagePlanRequest = DeleteUsagePlanRequest(this)
    }
}
