/*
 * Builds the not-found error from a Builder whose message goes to the ApiGatewayException
 * constructor; the message may be null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The requested resource was not found; classified as a client error.
 */
class NotFoundException private constructor(builder: Builder) : ApiGatewayException(builder.message) {
    init {
        // Sets the error type in the error metadata to Client during construction, so every
        // instance carries this classification before build() returns it.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    @SdkDsl
    class Builder {
        var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): NotFoundException = NotFoundException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
