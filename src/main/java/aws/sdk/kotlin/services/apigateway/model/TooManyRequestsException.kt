/*
 * Represents throttling of the caller. The builder's message is handed to ApiGatewayException, and
 * the init block then tags the error type as Client.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The request was throttled because too many requests were sent; classified as a client error.
 */
class TooManyRequestsException private constructor(builder: Builder) : ApiGatewayException(builder.message) {
    init {
        // The tag is Client here, unlike the Server tag in ServiceUnavailableException. It is set
        // on every instance, whatever message it carries.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    @SdkDsl
    class Builder {
        var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TooManyRequestsException = TooManyRequestsException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
