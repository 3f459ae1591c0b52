/*
 * Holds the documentation version that was created: its label, description and creation time. Only
 * this module's code builds it, through the internal Builder.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * The documentation version (snapshot) that was created.
 */
public class CreateDocumentationVersionResponse private constructor(builder: Builder) {
    /**
     * The time is an Instant, already parsed, and is null if it was absent.
     */
    public val createdDate: Instant? = builder.createdDate
    public val description: String? = builder.description
    /**
     * In the request this value is called documentationVersion; here it is version.
     */
    public val version: String? = builder.version

    @SdkDsl
    public class Builder {
        public var createdDate: Instant? = null
        public var description: String? = null
        public var version: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateDocumentationVersionResponse = CreateDocumentationVersionResponse(this)

        /**
         * This returns the builder unchanged, so no values are filled in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
