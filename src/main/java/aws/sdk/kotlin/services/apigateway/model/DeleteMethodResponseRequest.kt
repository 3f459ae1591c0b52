/*
 * Names one method response to delete by API, resource, HTTP method and status code. invoke
 * creates a Builder, applies the caller's block and calls build. The constructor reads each var
 * once, so later changes to that builder do not reach the request.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to delete an existing MethodResponse of a method.
 */
public class DeleteMethodResponseRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val resourceId: String? = builder.resourceId
    public val httpMethod: String? = builder.httpMethod
    /**
     * statusCode is a String here, not a number, and build does not check its form.
     */
    public val statusCode: String? = builder.statusCode

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DeleteMethodResponseRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var resourceId: String? = null
        public var httpMethod: String? = null
        public var statusCode: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteMethodResponseRequest = DeleteMethodResponseRequest(this)
    }
}
