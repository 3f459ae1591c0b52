/*
 * Holds the input for adding a documentation part: the target API, where the part applies, and its
 * content. The companion invoke builds it from a DSL block, with no checks.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to add a documentation part to an API.
 */
public class CreateDocumentationPartRequest private constructor(builder: Builder) {
    public val location: DocumentationPartLocation? = builder.location
    /**
     * The properties are a single String, passed along unparsed.
     */
    public val properties: String? = builder.properties
    public val restApiId: String? = builder.restApiId

    /**
     * For example, CreateDocumentationPartRequest { restApiId = "a"; properties = "{}" } gives a
     * request whose location is null.
     */
    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): CreateDocumentationPartRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var location: DocumentationPartLocation? = null
        public var properties: String? = null
        public var restApiId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateDocumentationPartRequest = CreateDocumentationPartRequest(this)
    }
}
