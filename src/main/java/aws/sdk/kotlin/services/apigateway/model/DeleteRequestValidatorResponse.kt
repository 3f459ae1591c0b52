/*
 * Empty response type with no properties. Its Builder carries nothing, build only wraps it, and
 * correctErrors leaves the builder as it was.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the DeleteRequestValidator operation (no body).
 */
public class DeleteRequestValidatorResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteRequestValidatorResponse = DeleteRequestValidatorResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
