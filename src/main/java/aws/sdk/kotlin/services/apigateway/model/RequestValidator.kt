/*
 * Holds a request validator as read-only values read from the builder at build(). The two
 * validation flags are nullable Booleans, so a null flag is not the same as false.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A request validator of an API: its identifier, name and whether it validates the request body and
 * parameters.
 */
public class RequestValidator private constructor(builder: Builder) {
    public val id: String? = builder.id
    public val name: String? = builder.name
    public val validateRequestBody: Boolean? = builder.validateRequestBody
    public val validateRequestParameters: Boolean? = builder.validateRequestParameters

    @SdkDsl
    public class Builder {
        public var id: String? = null
        public var name: String? = null
        /**
         * Null when never set; no default of false is applied.
         */
        public var validateRequestBody: Boolean? = null
        public var validateRequestParameters: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RequestValidator = RequestValidator(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
