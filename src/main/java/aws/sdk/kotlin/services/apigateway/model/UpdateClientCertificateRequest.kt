/*
 * Pairs a client certificate id with the patch operations to apply to it. The companion invoke
 * creates a Builder, runs the caller's block and builds the request.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to change a client certificate through patch operations.
 */
public class UpdateClientCertificateRequest private constructor(builder: Builder) {
    public val clientCertificateId: String? = builder.clientCertificateId
    /**
     * The list keeps the caller's order, and nothing here reorders, merges or drops operations. A
     * null list differs from an empty one.
     */
    public val patchOperations: List<PatchOperation>? = builder.patchOperations

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): UpdateClientCertificateRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var clientCertificateId: String? = null
        public var patchOperations: List<PatchOperation>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateClientCertificateRequest = UpdateClientCertificateRequest(this)
    }
}
