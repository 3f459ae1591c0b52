/*
 * Holds the added method response as read-only values: statusCode is a String, not a number, and
 * sits beside the two maps. All three are read from the builder at build() and are null when
 * unset, and the fields match MethodResponse by name and type.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the PutMethodResponse operation: the method response that was added.
 */
public class PutMethodResponseResponse private constructor(builder: Builder) {
    public val responseModels: Map<String, String>? = builder.responseModels
    public val responseParameters: Map<String, Boolean>? = builder.responseParameters
    public val statusCode: String? = builder.statusCode

    @SdkDsl
    public class Builder {
        public var responseModels: Map<String, String>? = null
        public var responseParameters: Map<String, Boolean>? = null
        public var statusCode: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PutMethodResponseResponse = PutMethodResponseResponse(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
