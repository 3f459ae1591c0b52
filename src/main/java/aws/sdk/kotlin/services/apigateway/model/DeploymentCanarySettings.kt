package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The canary settings of a new deployment: its share of traffic, its stage variable overrides and
 * whether it uses the stage cache.
 */
public class DeploymentCanarySettings private constructor(builder: Builder) {
    /**
     * Non-null with a 0.0 default, so an unset share and an explicit 0.0 look the same.
     */
    public val percentTraffic: Double = builder.percentTraffic
    public val stageVariableOverrides: Map<String, String>? = builder.stageVariableOverrides
    /**
     * Defaults to false when unset. Unlike stageVariableOverrides, it is never null.
     */
    public val useStageCache: Boolean = builder.useStageCache

    @SdkDsl
    public class Builder {
        public var percentTraffic: Double = 0.0
        public var stageVariableOverrides: Map<String, String>? = null
        public var useStageCache: Boolean = false

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeploymentCanarySettings = DeploymentCanarySettings(this)
    }
}
