package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * The base of every error that the apigateway service returns. An error code that no modeled
 * exception matches is thrown as this class itself.
 */
open class ApiGatewayException : ServiceException {
    /**
     * Both constructors pass straight to ServiceException; message and cause may be null.
     */
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
