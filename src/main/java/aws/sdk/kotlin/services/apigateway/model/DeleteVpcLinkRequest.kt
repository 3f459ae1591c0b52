/*
 * Names the VPC link to delete by one id. invoke creates a Builder, runs the caller's block on it
 * and calls build. An unset vpcLinkId stays null, since build checks nothing.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to delete a VPC link.
 */
public class DeleteVpcLinkRequest private constructor(builder: Builder) {
    public val vpcLinkId: String? = builder.vpcLinkId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteVpcLinkRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var vpcLinkId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteVpcLinkRequest = DeleteVpcLinkRequest(this)
    }
}
