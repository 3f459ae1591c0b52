/*
 * Holds an SDK download as read-only values: the private constructor reads each of the builder's
 * three properties once, so build() fixes what was set and anything left unset stays null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The generated client SDK: the raw body with its content type and content disposition.
 */
public class GetSdkResponse private constructor(builder: Builder) {
    public val body: ByteArray? = builder.body
    public val contentDisposition: String? = builder.contentDisposition
    public val contentType: String? = builder.contentType

    @SdkDsl
    public class Builder {
        public var body: ByteArray? = null
        public var contentDisposition: String? = null
        public var contentType: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetSdkResponse = GetSdkResponse(this)

        /**
         * Makes no changes and returns this same builder.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
