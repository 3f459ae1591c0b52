/*
 * Collects what an export needs through a builder block: REST API id, stage name, export type, an
 * accepts value and extra parameters. build() takes each value as set, with null for anything left
 * out.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to export a deployed stage of an API in a format such as Swagger or OpenAPI.
 */
public class GetExportRequest private constructor(builder: Builder) {
    public val accepts: String? = builder.accepts
    public val exportType: String? = builder.exportType
    /**
     * Holds the map reference from the builder. No keys are checked, so an empty map and a null
     * map are each kept as given.
     */
    public val parameters: Map<String, String>? = builder.parameters
    public val restApiId: String? = builder.restApiId
    public val stageName: String? = builder.stageName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetExportRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var accepts: String? = null
        public var exportType: String? = null
        public var parameters: Map<String, String>? = null
        public var restApiId: String? = null
        public var stageName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetExportRequest = GetExportRequest(this)
    }
}
