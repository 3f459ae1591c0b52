/*
 * Identifies a documentation version by its version string and API id, and carries the patch
 * operations that change it. Callers build it through the companion invoke, which uses a Builder
 * and then build.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to change a documentation version of an API through patch operations.
 */
public class UpdateDocumentationVersionRequest private constructor(builder: Builder) {
    public val documentationVersion: String? = builder.documentationVersion
    /**
     * Operations are stored as given. build checks nothing, so both an empty list and a null list
     * are accepted.
     */
    public val patchOperations: List<PatchOperation>? = builder.patchOperations
    public val restApiId: String? = builder.restApiId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateDocumentationVersionRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var documentationVersion: String? = null
        public var patchOperations: List<PatchOperation>? = null
        public var restApiId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateDocumentationVersionRequest = UpdateDocumentationVersionRequest(this)
    }
}
