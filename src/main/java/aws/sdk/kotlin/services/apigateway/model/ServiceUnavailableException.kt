/*
 * Represents a service-unavailable error. The builder's message goes to the ApiGatewayException
 * constructor, and the init block then marks the error type as Server in the inherited metadata.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The service is unavailable at the moment; classified as a server error.
 */
class ServiceUnavailableException private constructor(builder: Builder) : ApiGatewayException(builder.message) {
    /**
     * Kept as the raw string given to the builder. Nothing here parses it into a number.
     */
    val retryAfterSeconds: String? = builder.retryAfterSeconds

    init {
        // This runs after the ApiGatewayException constructor, so every instance reports Server as
        // its error type, whatever its message.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Server
    }

    @SdkDsl
    class Builder {
        var message: String? = null
        var retryAfterSeconds: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ServiceUnavailableException = ServiceUnavailableException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
