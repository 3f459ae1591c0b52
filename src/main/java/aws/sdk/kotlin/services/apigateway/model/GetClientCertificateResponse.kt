/*
 * Carries one client certificate's id, description, PEM text, tags and two timestamps as values
 * copied from a Builder at construction. There is no companion invoke and the Builder constructor
 * is internal, so instances are produced inside this module by setting builder fields and calling
 * build().
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * The client certificate that was asked for: its id, dates, description, PEM-encoded public key and
 * tags.
 */
public class GetClientCertificateResponse private constructor(builder: Builder) {
    public val clientCertificateId: String? = builder.clientCertificateId
    /**
     * Uses Instant from the smithy runtime time package. createdDate and expirationDate are
     * independent nullable fields, and nothing here checks their order.
     */
    public val createdDate: Instant? = builder.createdDate
    public val description: String? = builder.description
    public val expirationDate: Instant? = builder.expirationDate
    public val pemEncodedCertificate: String? = builder.pemEncodedCertificate
    public val tags: Map<String, String>? = builder.tags

    @SdkDsl
    public class Builder {
        public var clientCertificateId: String? = null
        public var createdDate: Instant? = null
        public var description: String? = null
        public var expirationDate: Instant? = null
        public var pemEncodedCertificate: String? = null
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetClientCertificateResponse = GetClientCertificateResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
