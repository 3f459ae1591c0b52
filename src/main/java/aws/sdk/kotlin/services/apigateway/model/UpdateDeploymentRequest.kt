/*
 * Names a deployment by API id and deployment id and carries the patch operations for it. Callers
 * build it through the companion invoke, which applies their block to a fresh Builder.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to update a Deployment of an API by patch operations.
 */
public class UpdateDeploymentRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val deploymentId: String? = builder.deploymentId
    public val patchOperations: List<PatchOperation>? = builder.patchOperations

    /**
     * For example, UpdateDeploymentRequest { restApiId = "r"; deploymentId = "d" } leaves
     * patchOperations null, because build fills in nothing.
     */
    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateDeploymentRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var deploymentId: String? = null
        public var patchOperations: List<PatchOperation>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateDeploymentRequest = UpdateDeploymentRequest(this)
    }
}
