/*
 * Holds a model of an API as five nullable Strings read from the builder at build(). The schema is
 * kept as raw text and is not parsed or checked here, so any string, including malformed content,
 * passes through.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A data schema (model) of an API, used for request or response payloads of a content type.
 */
public class Model private constructor(builder: Builder) {
    public val contentType: String? = builder.contentType
    public val description: String? = builder.description
    public val id: String? = builder.id
    public val name: String? = builder.name
    public val schema: String? = builder.schema

    @SdkDsl
    public class Builder {
        public var contentType: String? = null
        public var description: String? = null
        public var id: String? = null
        public var name: String? = null
        public var schema: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Model = Model(this)

        /**
         * Returns this builder, unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
