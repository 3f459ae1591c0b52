package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * One page of the client certificates of the account, with the position of the next page.
 */
public class GetClientCertificatesResponse private constructor(builder: Builder) {
    public val items: List<ClientCertificate>? = builder.items
    /**
     * Pass as the position of the next list request to get the page after this one.
     */
    public val position: String? = builder.position

    @SdkDsl
    public class Builder {
        public var items: List<ClientCertificate>? = null
        public var position: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetClientCertificatesResponse = GetClientCertificatesResponse(this)

        /**
         * No field is corrected; this builder is returned as is.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
