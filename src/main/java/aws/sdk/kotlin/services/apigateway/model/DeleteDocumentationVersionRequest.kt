/*
 * Holds the two optional identifiers for deleting a documentation version, and is built only
 * through the nested Builder. Callers fill a Builder inside a lambda through the companion invoke
 * or through copy. build then passes that Builder to the private constructor, which reads its
 * fields once into read-only properties. toString, hashCode and equals all work from those same
 * two fields.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteDocumentationVersionRequest private constructor(builder: Builder) {
    public val documentationVersion: kotlin.String? = builder.documentationVersion

    public val restApiId: kotlin.String? = builder.restApiId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteDocumentationVersionRequest =
            Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteDocumentationVersionRequest(")
        append("documentationVersion=$documentationVersion,")
        append("restApiId=$restApiId")
        append(")")
    }

    override fun hashCode(): Int {
        var result = documentationVersion?.hashCode() ?: 0
        // Combines both fields in the usual Java way, with a null counting as 0; for example,
        // hashes 2 and 3 give 31 * 2 + 3 = 65, so swapping the two values changes the result.
        result = 31 * result + (restApiId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteDocumentationVersionRequest

        if (documentationVersion != other.documentationVersion) return false
        if (restApiId != other.restApiId) return false

        return true
    }

    /**
     * Seeds a new Builder with this object's values, so the block only needs to set what changes,
     * and the original object stays as it was.
     */
    public inline fun copy(block: DeleteDocumentationVersionRequest.Builder.() -> Unit = {}): DeleteDocumentationVersionRequest =
        DeleteDocumentationVersionRequest.Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The version identifier of a documentation part snapshot.
         */
        public var documentationVersion: kotlin.String? = null

        /**
         * The string identifier of the associated [RestApi].
         */
        public var restApiId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteDocumentationVersionRequest) : this() {
            this.documentationVersion = x.documentationVersion
            this.restApiId = x.restApiId
        }

        @PublishedApi
        internal fun build(): DeleteDocumentationVersionRequest = DeleteDocumentationVersionRequest(this)

        internal fun correctErrors() = apply {
        }
    }
}
