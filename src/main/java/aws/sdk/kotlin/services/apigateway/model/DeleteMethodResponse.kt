/*
 * Empty response with no properties. Its Builder holds no state, build only wraps it, and
 * correctErrors hands back the same builder unchanged.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the DeleteMethod operation (no body).
 */
public class DeleteMethodResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteMethodResponse = DeleteMethodResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
