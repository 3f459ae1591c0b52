/*
 * Holds the input for saving an API's documentation as a named version. It is built through the
 * companion invoke and a DSL block. Every field is optional at this level, so an unset field is
 * null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to take a snapshot of the documentation of an API as a new documentation version.
 */
public class CreateDocumentationVersionRequest private constructor(builder: Builder) {
    public val description: String? = builder.description
    public val documentationVersion: String? = builder.documentationVersion
    public val restApiId: String? = builder.restApiId
    /**
     * stageName may stay null, since nothing here requires it.
     */
    public val stageName: String? = builder.stageName

    public companion object {
        /**
         * This runs the block on a new Builder and then calls build; a field set twice keeps its
         * last value.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): CreateDocumentationVersionRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var description: String? = null
        public var documentationVersion: String? = null
        public var restApiId: String? = null
        public var stageName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateDocumentationVersionRequest = CreateDocumentationVersionRequest(this)
    }
}
