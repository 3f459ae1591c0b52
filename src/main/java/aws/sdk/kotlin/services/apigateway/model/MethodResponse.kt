package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A method response: the status code, parameters and models of one response that a method can send.
 */
public class MethodResponse private constructor(builder: Builder) {
    public val responseModels: Map<String, String>? = builder.responseModels
    /**
     * Values are Boolean, like the request parameters of Method.
     */
    public val responseParameters: Map<String, Boolean>? = builder.responseParameters
    /**
     * Kept as a String rather than an Int, so the code is passed on exactly as given.
     */
    public val statusCode: String? = builder.statusCode

    @SdkDsl
    public class Builder {
        public var responseModels: Map<String, String>? = null
        public var responseParameters: Map<String, Boolean>? = null
        public var statusCode: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MethodResponse = MethodResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
