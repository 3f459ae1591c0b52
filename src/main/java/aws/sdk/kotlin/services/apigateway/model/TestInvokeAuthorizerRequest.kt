/*
 * Gathers the inputs for a test call to an authorizer. Callers build it with the companion invoke,
 * which creates a Builder, runs the caller's block on it and then calls build. The internal
 * builder constructor and build can be reached from that inline function because both are marked
 * PublishedApi.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to simulate a call to an authorizer with the given headers, path, body and variables.
 */
public class TestInvokeAuthorizerRequest private constructor(builder: Builder) {
    public val additionalContext: Map<String, String>? = builder.additionalContext
    public val authorizerId: String? = builder.authorizerId
    public val body: String? = builder.body
    /**
     * headers and multiValueHeaders are separate maps. A header set in both stays in both, since
     * nothing here merges them.
     */
    public val headers: Map<String, String>? = builder.headers
    public val multiValueHeaders: Map<String, List<String>>? = builder.multiValueHeaders
    public val pathWithQueryString: String? = builder.pathWithQueryString
    public val restApiId: String? = builder.restApiId
    public val stageVariables: Map<String, String>? = builder.stageVariables

    public companion object {
        /**
         * For example, TestInvokeAuthorizerRequest { authorizerId = "a1" } yields a request whose
         * authorizerId is "a1" and whose other fields are all null.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): TestInvokeAuthorizerRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var additionalContext: Map<String, String>? = null
        public var authorizerId: String? = null
        public var body: String? = null
        public var headers: Map<String, String>? = null
        public var multiValueHeaders: Map<String, List<String>>? = null
        public var pathWithQueryString: String? = null
        public var restApiId: String? = null
        public var stageVariables: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TestInvokeAuthorizerRequest = TestInvokeAuthorizerRequest(this)
    }
}
