/*
 * Response with no body fields. The Builder holds no state, build just creates the empty response,
 * and correctErrors returns the builder untouched.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the DeleteRestApi operation (no body).
 */
public class DeleteRestApiResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteRestApiResponse = DeleteRestApiResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
