/*
 * Identifies a method by API id, resource id and HTTP method, and carries the patch operations for
 * it. Callers build it with the companion invoke.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to update an existing Method resource by patch operations.
 */
public class UpdateMethodRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val resourceId: String? = builder.resourceId
    /**
     * A plain String, so the method name is stored as given with no case change or check.
     */
    public val httpMethod: String? = builder.httpMethod
    public val patchOperations: List<PatchOperation>? = builder.patchOperations

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateMethodRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var resourceId: String? = null
        public var httpMethod: String? = null
        public var patchOperations: List<PatchOperation>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateMethodRequest = UpdateMethodRequest(this)
    }
}
