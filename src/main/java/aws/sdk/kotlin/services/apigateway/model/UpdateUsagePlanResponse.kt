/*
 * Describes a usage plan after an update as eight nullable fields copied from the builder at
 * construction. The API stage list, the quota and the throttle are separate model objects
 * referenced here.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the UpdateUsagePlan operation: the updated usage plan, with its API stages,
 * quota, throttle and tags.
 */
public class UpdateUsagePlanResponse private constructor(builder: Builder) {
    /**
     * Each ApiStage entry stays in the order given, and null and empty remain distinct.
     */
    public val apiStages: List<ApiStage>? = builder.apiStages
    public val description: String? = builder.description
    public val id: String? = builder.id
    public val name: String? = builder.name
    public val productCode: String? = builder.productCode
    public val quota: QuotaSettings? = builder.quota
    public val tags: Map<String, String>? = builder.tags
    /**
     * A ThrottleSettings value whose burstLimit and rateLimit are themselves nullable, so a
     * throttle that is present can still hold no limits.
     */
    public val throttle: ThrottleSettings? = builder.throttle

    @SdkDsl
    public class Builder {
        public var apiStages: List<ApiStage>? = null
        public var description: String? = null
        public var id: String? = null
        public var name: String? = null
        public var productCode: String? = null
        public var quota: QuotaSettings? = null
        public var tags: Map<String, String>? = null
        public var throttle: ThrottleSettings? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateUsagePlanResponse = UpdateUsagePlanResponse(this)

        internal fun correctErrors(): Builder {
            // Hands back this builder unchanged, so any field left null stays null after build.
            return this
        }
    }
}
