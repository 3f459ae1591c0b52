/*
 * Gathers what SDK generation needs through a builder block: REST API id, stage name, SDK type and
 * a parameters map. build() copies each value as set and checks none, so unset values stay null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to generate a client SDK of a deployed stage of an API.
 */
public class GetSdkRequest private constructor(builder: Builder) {
    /**
     * A String-to-String map taken as given; its keys are not checked here.
     */
    public val parameters: Map<String, String>? = builder.parameters
    public val restApiId: String? = builder.restApiId
    public val sdkType: String? = builder.sdkType
    public val stageName: String? = builder.stageName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetSdkRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var parameters: Map<String, String>? = null
        public var restApiId: String? = null
        public var sdkType: String? = null
        public var stageName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetSdkRequest = GetSdkRequest(this)
    }
}
