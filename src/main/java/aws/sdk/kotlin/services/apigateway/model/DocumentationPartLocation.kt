/*
 * Locates a documentation part by entity type plus optional method, name, path and status code.
 * invoke applies the caller's block to a new Builder and builds. All five fields are nullable, and
 * build does not check which combination is set.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Where a documentation part applies: the kind of API entity and its method, name, path and status
 * code.
 */
public class DocumentationPartLocation private constructor(builder: Builder) {
    public val method: String? = builder.method
    public val name: String? = builder.name
    public val path: String? = builder.path
    public val statusCode: String? = builder.statusCode
    /**
     * type may be a DocumentationPartType.SdkUnknown, which fromValue returns for any string
     * outside its twelve known values.
     */
    public val type: DocumentationPartType? = builder.type

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): DocumentationPartLocation = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var method: String? = null
        public var name: String? = null
        public var path: String? = null
        public var statusCode: String? = null
        public var type: DocumentationPartType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DocumentationPartLocation = DocumentationPartLocation(this)
    }
}
