/*
 * Builds a stage-listing request through the companion invoke, which runs the caller's block on a
 * new Builder and then calls build(). Both restApiId and deploymentId are read once there, and a
 * deploymentId left unset stays null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to list the Stages of an API, optionally only those of one deployment.
 */
public class GetStagesRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val deploymentId: String? = builder.deploymentId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetStagesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var deploymentId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetStagesRequest = GetStagesRequest(this)
    }
}
