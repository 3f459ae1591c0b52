/*
 * Carries no data: the Builder has no fields, build wraps it into an empty response, and
 * correctErrors returns it unchanged.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the DeleteModel operation (no body).
 */
public class DeleteModelResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteModelResponse = DeleteModelResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
