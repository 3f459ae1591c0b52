/*
 * Empty result with no properties. Its Builder stores nothing, build only constructs the response,
 * and correctErrors returns the same builder without change.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the DeleteResource operation (no body).
 */
public class DeleteResourceResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteResourceResponse = DeleteResourceResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
