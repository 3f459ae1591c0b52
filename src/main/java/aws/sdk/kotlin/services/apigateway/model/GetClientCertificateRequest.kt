/*
 * Wraps the single identifier of a client certificate to look up. The companion invoke builds it
 * from a block, and if clientCertificateId is left unset the request's only field is null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Request to describe one client certificate.
 */
public class GetClientCertificateRequest private constructor(builder: Builder) {
    public val clientCertificateId: String? = builder.clientCertificateId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): GetClientCertificateRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var clientCertificateId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetClientCertificateRequest = GetClientCertificateRequest(this)
    }
}
