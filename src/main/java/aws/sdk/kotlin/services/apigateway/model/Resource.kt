/*
 * Keeps one API resource as read-only values that are read once from a Builder when build calls
 * the private constructor. The builder's constructor is internal, so code outside the module
 * cannot put one together itself.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An API resource: its identifier, parent, path, path part and the methods it has.
 */
public class Resource private constructor(builder: Builder) {
    public val id: String? = builder.id
    public val parentId: String? = builder.parentId
    public val path: String? = builder.path
    public val pathPart: String? = builder.pathPart
    /**
     * Each string key maps to a Method. The map is kept as given, so a null map and an empty map
     * stay distinct.
     */
    public val resourceMethods: Map<String, Method>? = builder.resourceMethods

    @SdkDsl
    public class Builder {
        public var id: String? = null
        public var parentId: String? = null
        public var path: String? = null
        public var pathPart: String? = null
        public var resourceMethods: Map<String, Method>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Resource = Resource(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
