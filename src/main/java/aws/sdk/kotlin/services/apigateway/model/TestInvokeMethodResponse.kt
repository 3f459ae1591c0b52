/*
 * Holds the outcome of a simulated method call as nullable values read from a Builder. Unlike the
 * request types it has no companion invoke, so construction goes through the internal Builder.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the TestInvokeMethod operation: the status, headers, body, log and latency of the
 * simulated call.
 */
public class TestInvokeMethodResponse private constructor(builder: Builder) {
    public val body: String? = builder.body
    public val headers: Map<String, String>? = builder.headers
    /**
     * Stored exactly as set on the builder as a Long, with no unit conversion here.
     */
    public val latency: Long? = builder.latency
    public val log: String? = builder.log
    public val multiValueHeaders: Map<String, List<String>>? = builder.multiValueHeaders
    /**
     * An Int status code that is null when absent, not zero.
     */
    public val status: Int? = builder.status

    @SdkDsl
    public class Builder {
        public var body: String? = null
        public var headers: Map<String, String>? = null
        public var latency: Long? = null
        public var log: String? = null
        public var multiValueHeaders: Map<String, List<String>>? = null
        public var status: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TestInvokeMethodResponse = TestInvokeMethodResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
