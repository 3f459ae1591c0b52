/*
 * Names one stage by API id and stage name; for example GetStageRequest { restApiId = "a1";
 * stageName = "dev" } creates a Builder, runs the block on it and builds a request holding those
 * two values.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to describe a Stage of an API.
 */
public class GetStageRequest private constructor(builder: Builder) {
    public val restApiId: String? = builder.restApiId
    public val stageName: String? = builder.stageName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetStageRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var restApiId: String? = null
        public var stageName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetStageRequest = GetStageRequest(this)
    }
}
