/*
 * Names the method to delete by API, resource and HTTP method. invoke runs the caller's block on a
 * fresh Builder, then build reads the three vars into read-only vals. A var the block never sets
 * stays null, because build checks nothing.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to delete an existing Method resource.
 */
public class DeleteMethodRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val resourceId: String? = builder.resourceId
    public val httpMethod: String? = builder.httpMethod

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteMethodRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var resourceId: String? = null
        public var httpMethod: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteMethodRequest = DeleteMethodRequest(this)
    }
}
