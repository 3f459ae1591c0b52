/*
 * Names the model to delete by API id and model name. invoke applies the caller's block to a new
 * Builder and builds. Both fields are nullable, and build does not check that either was set.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to delete a model of an API.
 */
public class DeleteModelRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val modelName: String? = builder.modelName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteModelRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var modelName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteModelRequest = DeleteModelRequest(this)
    }
}
