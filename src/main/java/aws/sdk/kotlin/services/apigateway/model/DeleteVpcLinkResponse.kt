/*
 * Holds no data. The Builder has no fields, build just wraps it into an empty response, and
 * correctErrors returns that same builder.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the DeleteVpcLink operation (no body).
 */
public class DeleteVpcLinkResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteVpcLinkResponse = DeleteVpcLinkResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
