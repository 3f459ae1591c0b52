/*
 * Carries the stages returned for an API in item, fixed when build() runs; the list is null when
 * never set, which is not the same as an empty list.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The response of the GetStages operation: the Stages of an API.
 */
public class GetStagesResponse private constructor(builder: Builder) {
    public val item: List<Stage>? = builder.item

    @SdkDsl
    public class Builder {
        public var item: List<Stage>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetStagesResponse = GetStagesResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
