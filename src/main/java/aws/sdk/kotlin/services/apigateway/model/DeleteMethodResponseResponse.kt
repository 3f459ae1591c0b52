/*
 * Empty response for deleting a method response. It has no properties, a stateless Builder whose
 * build only wraps it, and a correctErrors that returns the builder as is.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the DeleteMethodResponse operation (no body).
 */
public class DeleteMethodResponseResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteMethodResponseResponse = DeleteMethodResponseResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
