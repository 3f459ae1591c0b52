/*
 * Builds one patch step through the companion invoke: the caller's block sets op, path, value and
 * from on a new Builder, and build() fixes them. The op field takes an Op such as Op.Replace, or
 * one returned by Op.fromValue, and any unset field stays null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * One update to a resource, in the form of a JSON patch operation.
 */
public class PatchOperation private constructor(builder: Builder) {
    public val from: String? = builder.from
    public val op: Op? = builder.op
    public val path: String? = builder.path
    public val value: String? = builder.value

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): PatchOperation = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var from: String? = null
        public var op: Op? = null
        public var path: String? = null
        public var value: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PatchOperation = PatchOperation(this)
    }
}
