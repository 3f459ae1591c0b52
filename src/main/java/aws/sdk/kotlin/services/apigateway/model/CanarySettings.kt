package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The canary release settings of a stage: the canary deployment, its share of traffic, its stage
 * variable overrides and whether it uses the stage cache.
 */
public class CanarySettings private constructor(builder: Builder) {
    public val deploymentId: String? = builder.deploymentId
    /**
     * A Double share of traffic; nothing here limits its range.
     */
    public val percentTraffic: Double? = builder.percentTraffic
    /**
     * Keys are stage variable names; null means no overrides, which differs from an empty map.
     */
    public val stageVariableOverrides: Map<String, String>? = builder.stageVariableOverrides
    /**
     * Nullable, so unset differs from false.
     */
    public val useStageCache: Boolean? = builder.useStageCache

    @SdkDsl
    public class Builder {
        public var deploymentId: String? = null
        public var percentTraffic: Double? = null
        public var stageVariableOverrides: Map<String, String>? = null
        public var useStageCache: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CanarySettings = CanarySettings(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
