/*
 * Models one deployment stage as seventeen nullable read-only values, each read once from a
 * Builder when build calls the private constructor. Nested settings such as AccessLogSettings,
 * CanarySettings and MethodSetting are separate objects referenced here. cacheClusterSize and
 * cacheClusterStatus hold their own enumerated types. No field is checked or given a default, so
 * anything left unset on the builder is null on the Stage.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * A stage of an API deployment: its settings, cache cluster, canary, logging, method settings,
 * variables and tags.
 */
public class Stage private constructor(builder: Builder) {
    public val accessLogSettings: AccessLogSettings? = builder.accessLogSettings
    /**
     * Nothing ties this flag to cacheClusterSize or cacheClusterStatus; each of the three is set
     * on its own.
     */
    public val cacheClusterEnabled: Boolean? = builder.cacheClusterEnabled
    public val cacheClusterSize: CacheClusterSize? = builder.cacheClusterSize
    public val cacheClusterStatus: CacheClusterStatus? = builder.cacheClusterStatus
    public val canarySettings: CanarySettings? = builder.canarySettings
    public val clientCertificateId: String? = builder.clientCertificateId
    /**
     * createdDate and lastUpdatedDate are both Instant values, and nothing checks that the update
     * comes after creation.
     */
    public val createdDate: Instant? = builder.createdDate
    public val deploymentId: String? = builder.deploymentId
    public val description: String? = builder.description
    public val documentationVersion: String? = builder.documentationVersion
    public val lastUpdatedDate: Instant? = builder.lastUpdatedDate
    /**
     * Each string key maps to a MethodSetting. Entries are taken as given, and the key format is
     * not validated.
     */
    public val methodSettings: Map<String, MethodSetting>? = builder.methodSettings
    public val stageName: String? = builder.stageName
    /**
     * tags and variables are both string-to-string maps but are stored separately; nothing merges
     * or compares them.
     */
    public val tags: Map<String, String>? = builder.tags
    public val tracingEnabled: Boolean? = builder.tracingEnabled
    public val variables: Map<String, String>? = builder.variables
    public val webAclArn: String? = builder.webAclArn

    @SdkDsl
    public class Builder {
        public var accessLogSettings: AccessLogSettings? = null
        public var cacheClusterEnabled: Boolean? = null
        public var cacheClusterSize: CacheClusterSize? = null
        public var cacheClusterStatus: CacheClusterStatus? = null
        public var canarySettings: CanarySettings? = null
        public var clientCertificateId: String? = null
        public var createdDate: Instant? = null
        public var deploymentId: String? = null
        public var description: String? = null
        public var documentationVersion: String? = null
        public var lastUpdatedDate: Instant? = null
        public var methodSettings: Map<String, MethodSetting>? = null
        public var stageName: String? = null
        public var tags: Map<String, String>? = null
        public var tracingEnabled: Boolean? = null
        public var variables: Map<String, String>? = null
        public var webAclArn: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Stage = Stage(this)

        /**
         * Returns this builder without touching any field, so unset fields remain null after
         * build.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
