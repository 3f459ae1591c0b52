/*
 * Empty response with no properties. The Builder has nothing to hold, build only makes the
 * instance, and correctErrors returns the builder as given.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the DeleteUsagePlan operation (no body).
 */
public class DeleteUsagePlanResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteUsagePlanResponse = DeleteUsagePlanResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
