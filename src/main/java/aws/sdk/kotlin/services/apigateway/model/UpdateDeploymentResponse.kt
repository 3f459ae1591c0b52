/*
 * Describes the deployment after an update. build copies four nullable fields from the builder
 * into read-only values.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * The response of the UpdateDeployment operation: the updated Deployment, with its identifier,
 * description, creation date and API summary.
 */
public class UpdateDeploymentResponse private constructor(builder: Builder) {
    /**
     * A two-level map: the outer key selects an inner map, and the inner key selects a
     * MethodSnapshot. Reading one snapshot can meet null at the map itself or at either lookup.
     */
    public val apiSummary: Map<String, Map<String, MethodSnapshot>>? = builder.apiSummary
    public val createdDate: Instant? = builder.createdDate
    public val description: String? = builder.description
    public val id: String? = builder.id

    @SdkDsl
    public class Builder {
        public var apiSummary: Map<String, Map<String, MethodSnapshot>>? = null
        public var createdDate: Instant? = null
        public var description: String? = null
        public var id: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateDeploymentResponse = UpdateDeploymentResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
