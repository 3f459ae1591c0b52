/*
 * Creates an ApiGatewayException subtype for malformed requests. The builder's message goes to the
 * base class, and the init block marks every instance as a client error.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The request is malformed or has invalid values; classified as a client error.
 */
class BadRequestException private constructor(builder: Builder) : ApiGatewayException(builder.message) {
    init {
        // This runs at construction, so the Client error type is set on each instance before any
        // code can catch it.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    @SdkDsl
    class Builder {
        /**
         * This may stay null, and a null message is passed to the base class as it is.
         */
        var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BadRequestException = BadRequestException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
