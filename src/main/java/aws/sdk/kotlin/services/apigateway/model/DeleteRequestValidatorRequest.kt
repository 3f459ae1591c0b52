/*
 * Names the request validator to delete by API id and validator id. invoke builds it from a lambda
 * run against a new Builder. build copies the two nullable vars into vals, so an unset id reaches
 * the request as null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to delete a RequestValidator of an API.
 */
public class DeleteRequestValidatorRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val requestValidatorId: String? = builder.requestValidatorId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteRequestValidatorRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var requestValidatorId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteRequestValidatorRequest = DeleteRequestValidatorRequest(this)
    }
}
