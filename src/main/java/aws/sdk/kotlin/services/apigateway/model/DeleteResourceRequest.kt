/*
 * Names the resource to delete by API id and resource id. invoke runs the caller's block on a new
 * Builder and calls build, which reads both nullable vars once. Nothing here checks that either id
 * is set.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to delete a Resource of an API.
 */
public class DeleteResourceRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val resourceId: String? = builder.resourceId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteResourceRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var resourceId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteResourceRequest = DeleteResourceRequest(this)
    }
}
