package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Represents a custom domain name.
 */
public class UpdateDomainNameResponse private constructor(builder: Builder) {
    /**
     * The reference to the certificate that will be used by edge-optimized endpoint for this domain name.
     */
    public val certificateArn: String? = builder.certificateArn

    /**
     * The name of the certificate that will be used by edge-optimized endpoint for this domain name.
     */
    public val certificateName: String? = builder.certificateName

    /**
     * The timestamp when the certificate that was used by edge-optimized endpoint for this domain name was uploaded.
     */
    public val certificateUploadDate: Instant? = builder.certificateUploadDate

    /**
     * The domain name of the distribution associated with this custom domain name for an edge-optimized endpoint.
     */
    public val distributionDomainName: String? = builder.distributionDomainName

    /**
     * The hosted zone ID of the edge-optimized endpoint.
     */
    public val distributionHostedZoneId: String? = builder.distributionHostedZoneId

    /**
     * The custom domain name as an API host name, for example, `my-api.example.com`.
     */
    public val domainName: String? = builder.domainName

    /**
     * The ARN of the custom domain name.
     */
    public val domainNameArn: String? = builder.domainNameArn

    /**
     * The identifier for the domain name resource.
     */
    public val domainNameId: String? = builder.domainNameId

    /**
     * The status of the domain name.
     */
    public val domainNameStatus: DomainNameStatus? = builder.domainNameStatus

    /**
     * An optional text message containing detailed information about status of the domain name.
     */
    public val domainNameStatusMessage: String? = builder.domainNameStatusMessage

    /**
     * The endpoint access mode of the domain name.
     */
    public val endpointAccessMode: EndpointAccessMode? = builder.endpointAccessMode

    /**
     * The endpoint configuration of this DomainName showing the endpoint types of the domain name.
     */
    public val endpointConfiguration: EndpointConfiguration? = builder.endpointConfiguration

    /**
     * A stringified JSON policy document for managing this DomainName.
     */
    public val managementPolicy: String? = builder.managementPolicy

    /**
     * The mutual TLS authentication configuration for a custom domain name.
     */
    public val mutualTlsAuthentication: MutualTlsAuthentication? = builder.mutualTlsAuthentication

    /**
     * The ARN of the certificate used to validate ownership of the custom domain.
     */
    public val ownershipVerificationCertificateArn: String? = builder.ownershipVerificationCertificateArn

    /**
     * A stringified JSON policy document for this DomainName.
     */
    public val policy: String? = builder.policy

    /**
     * The reference to the certificate that will be used by a regional endpoint for this domain name.
     */
    public val regionalCertificateArn: String? = builder.regionalCertificateArn

    /**
     * The name of the certificate that will be used for validation for a regional endpoint domain name.
     */
    public val regionalCertificateName: String? = builder.regionalCertificateName

    /**
     * The domain name associated with the regional endpoint for this custom domain name.
     */
    public val regionalDomainName: String? = builder.regionalDomainName

    /**
     * The hosted zone ID of the regional endpoint.
     */
    public val regionalHostedZoneId: String? = builder.regionalHostedZoneId

    /**
     * The routing mode.
     */
    public val routingMode: RoutingMode? = builder.routingMode

    /**
     * The Transport Layer Security (TLS) version + cipher suite for this domain name.
     */
    public val securityPolicy: SecurityPolicy? = builder.securityPolicy

    /**
     * The collection of tags. Each tag element is associated with a given resource.
     */
    public val tags: Map<String, String>? = builder.tags

    /**
     * Every field is printed as it stands, including both policy documents and all tags. Null
     * fields print as "null". Only the last field has no trailing comma.
     */
    override fun toString(): String = buildString {
        append("UpdateDomainNameResponse(")
        append("certificateArn=$certificateArn,")
        append("certificateName=$certificateName,")
        append("certificateUploadDate=$certificateUploadDate,")
        append("distributionDomainName=$distributionDomainName,")
        append("distributionHostedZoneId=$distributionHostedZoneId,")
        append("domainName=$domainName,")
        append("domainNameArn=$domainNameArn,")
        append("domainNameId=$domainNameId,")
        append("domainNameStatus=$domainNameStatus,")
        append("domainNameStatusMessage=$domainNameStatusMessage,")
        append("endpointAccessMode=$endpointAccessMode,")
        append("endpointConfiguration=$endpointConfiguration,")
        append("managementPolicy=$managementPolicy,")
        append("mutualTlsAuthentication=$mutualTlsAuthentication,")
        append("ownershipVerificationCertificateArn=$ownershipVerificationCertificateArn,")
        append("policy=$policy,")
        append("regionalCertificateArn=$regionalCertificateArn,")
        append("regionalCertificateName=$regionalCertificateName,")
        append("regionalDomainName=$regionalDomainName,")
        append("regionalHostedZoneId=$regionalHostedZoneId,")
        append("routingMode=$routingMode,")
        append("securityPolicy=$securityPolicy,")
        append("tags=$tags")
        append(")")
    }

    /**
     * Field order here must match equals: each null field adds 0, and each later field multiplies
     * the running value by 31, with Int overflow wrapping silently. For example, if only
     * certificateName is set, with hash h, the result is h times 31 to the 21st power, because 21
     * fields follow it. Reordering these lines changes every hash value, though equal objects
     * still produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = certificateArn?.hashCode() ?: 0
        result = 31 * result + (certificateName?.hashCode() ?: 0)
        result = 31 * result + (certificateUploadDate?.hashCode() ?: 0)
        result = 31 * result + (distributionDomainName?.hashCode() ?: 0)
        result = 31 * result + (distributionHostedZoneId?.hashCode() ?: 0)
        result = 31 * result + (domainName?.hashCode() ?: 0)
        result = 31 * result + (domainNameArn?.hashCode() ?: 0)
        result = 31 * result + (domainNameId?.hashCode() ?: 0)
        result = 31 * result + (domainNameStatus?.hashCode() ?: 0)
        result = 31 * result + (domainNameStatusMessage?.hashCode() ?: 0)
        result = 31 * result + (endpointAccessMode?.hashCode() ?: 0)
        result = 31 * result + (endpointConfiguration?.hashCode() ?: 0)
        result = 31 * result + (managementPolicy?.hashCode() ?: 0)
        result = 31 * result + (mutualTlsAuthentication?.hashCode() ?: 0)
        result = 31 * result + (ownershipVerificationCertificateArn?.hashCode() ?: 0)
        result = 31 * result + (policy?.hashCode() ?: 0)
        result = 31 * result + (regionalCertificateArn?.hashCode() ?: 0)
        result = 31 * result + (regionalCertificateName?.hashCode() ?: 0)
        result = 31 * result + (regionalDomainName?.hashCode() ?: 0)
        result = 31 * result + (regionalHostedZoneId?.hashCode() ?: 0)
        result = 31 * result + (routingMode?.hashCode() ?: 0)
        result = 31 * result + (securityPolicy?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass also covers a null other, since null?.javaClass is null and never
        // equals a class. The class is not open, so this check means the exact type.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above already returned false for every
        // other type.
        other as UpdateDomainNameResponse

        // Each field is compared with ==, so two nulls are equal and tags are compared by map
        // contents rather than by identity. Any field added to the class has to be added here, in
        // hashCode and in toString together.
        if (certificateArn != other.certificateArn) return false
        if (certificateName != other.certificateName) return false
        if (certificateUploadDate != other.certificateUploadDate) return false
        if (distributionDomainName != other.distributionDomainName) return false
        if (distributionHostedZoneId != other.distributionHostedZoneId) return false
        if (domainName != other.domainName) return false
        if (domainNameArn != other.domainNameArn) return false
        if (domainNameId != other.domainNameId) return false
        if (domainNameStatus != other.domainNameStatus) return false
        if (domainNameStatusMessage != other.domainNameStatusMessage) return false
        if (endpointAccessMode != other.endpointAccessMode) return false
        if (endpointConfiguration != other.endpointConfiguration) return false
        if (managementPolicy != other.managementPolicy) return false
        if (mutualTlsAuthentication != other.mutualTlsAuthentication) return false
        if (ownershipVerificationCertificateArn != other.ownershipVerificationCertificateArn) return false
        if (policy != other.policy) return false
        if (regionalCertificateArn != other.regionalCertificateArn) return false
        if (regionalCertificateName != other.regionalCertificateName) return false
        if (regionalDomainName != other.regionalDomainName) return false
        if (regionalHostedZoneId != other.regionalHostedZoneId) return false
        if (routingMode != other.routingMode) return false
        if (securityPolicy != other.securityPolicy) return false
        if (tags != other.tags) return false

        return true
    }

    public companion object {
        /**
         * The block runs on a fresh builder where every field starts as null. Anything the block
         * does not set stays null in the result.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): UpdateDomainNameResponse = Builder().apply(block).build()
    }

    /**
     * The builder starts from this instance's values, so the block changes only the fields it
     * assigns. With the default empty block the result equals this instance but is a separate
     * object.
     */
    public fun copy(block: Builder.() -> Unit = {}): UpdateDomainNameResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The reference to the certificate that will be used by edge-optimized endpoint for this domain name.
         */
        public var certificateArn: String? = null

        /**
         * The name of the certificate that will be used by edge-optimized endpoint for this domain name.
         */
        public var certificateName: String? = null

        /**
         * The timestamp when the certificate that was used by edge-optimized endpoint for this domain name was uploaded.
         */
        public var certificateUploadDate: Instant? = null

        /**
         * The domain name of the distribution associated with this custom domain name for an edge-optimized endpoint.
         */
        public var distributionDomainName: String? = null

        /**
         * The hosted zone ID of the edge-optimized endpoint.
         */
        public var distributionHostedZoneId: String? = null

        /**
         * The custom domain name as an API host name, for example, `my-api.example.com`.
         */
        public var domainName: String? = null

        /**
         * The ARN of the custom domain name.
         */
        public var domainNameArn: String? = null

        /**
         * The identifier for the domain name resource.
         */
        public var domainNameId: String? = null

        /**
         * The status of the domain name.
         */
        public var domainNameStatus: DomainNameStatus? = null

        /**
         * An optional text message containing detailed information about status of the domain name.
         */
        public var domainNameStatusMessage: String? = null

        /**
         * The endpoint access mode of the domain name.
         */
        public var endpointAccessMode: EndpointAccessMode? = null

        /**
         * The endpoint configuration of this DomainName showing the endpoint types of the domain name.
         */
        public var endpointConfiguration: EndpointConfiguration? = null

        /**
         * A stringified JSON policy document for managing this DomainName.
         */
        public var managementPolicy: String? = null

        /**
         * The mutual TLS authentication configuration for a custom domain name.
         */
        public var mutualTlsAuthentication: MutualTlsAuthentication? = null

        /**
         * The ARN of the certificate used to validate ownership of the custom domain.
         */
        public var ownershipVerificationCertificateArn: String? = null

        /**
         * A stringified JSON policy document for this DomainName.
         */
        public var policy: String? = null

        /**
         * The reference to the certificate that will be used by a regional endpoint for this domain name.
         */
        public var regionalCertificateArn: String? = null

        /**
         * The name of the certificate that will be used for validation for a regional endpoint domain name.
         */
        public var regionalCertificateName: String? = null

        /**
         * The domain name associated with the regional endpoint for this custom domain name.
         */
        public var regionalDomainName: String? = null

        /**
         * The hosted zone ID of the regional endpoint.
         */
        public var regionalHostedZoneId: String? = null

        /**
         * The routing mode.
         */
        public var routingMode: RoutingMode? = null

        /**
         * The Transport Layer Security (TLS) version + cipher suite for this domain name.
         */
        public var securityPolicy: SecurityPolicy? = null

        /**
         * The collection of tags. Each tag element is associated with a given resource.
         */
        public var tags: Map<String, String>? = null

        // This is internal but marked @PublishedApi because the public inline invoke in the
        // companion object is expanded at the call site and calls it from outside the module.
        @PublishedApi
        internal constructor()

        // This copies references, not contents, so the tags map and the nested configuration
        // objects are shared with the source instance.
        @PublishedApi
        internal constructor(x: UpdateDomainNameResponse) : this() {
            this.certificateArn = x.certificateArn
            this.certificateName = x.certificateName
            this.certificateUploadDate = x.certificateUploadDate
            this.distributionDomainName = x.distributionDomainName
            this.distributionHostedZoneId = x.distributionHostedZoneId
            this.domainName = x.domainName
            this.domainNameArn = x.domainNameArn
            this.domainNameId = x.domainNameId
            this.domainNameStatus = x.domainNameStatus
            this.domainNameStatusMessage = x.domainNameStatusMessage
            this.endpointAccessMode = x.endpointAccessMode
            this.endpointConfiguration = x.endpointConfiguration
            this.managementPolicy = x.managementPolicy
            this.mutualTlsAuthentication = x.mutualTlsAuthentication
            this.ownershipVerificationCertificateArn = x.ownershipVerificationCertificateArn
            this.policy = x.policy
            this.regionalCertificateArn = x.regionalCertificateArn
            this.regionalCertificateName = x.regionalCertificateName
            this.regionalDomainName = x.regionalDomainName
            this.regionalHostedZoneId = x.regionalHostedZoneId
            this.routingMode = x.routingMode
            this.securityPolicy = x.securityPolicy
            this.tags = x.tags
        }

        // The constructor of the response is private, so this is the only way to create an
        // instance. No field is required or checked here, so a builder with nothing set gives a
        // response with every property null.
        @PublishedApi
        internal fun build(): UpdateDomainNameResponse = UpdateDomainNameResponse(this)

        /**
         * The endpoint configuration of this DomainName showing the endpoint types of the domain name.
         */
        public inline fun endpointConfiguration(block: EndpointConfiguration.Builder.() -> Unit) {
            // The nested block builds a whole new EndpointConfiguration. Any earlier value is
            // replaced, not merged, so fields set before this call are lost.
            endpointConfiguration = EndpointConfiguration.invoke(block)
        }

        /**
         * The mutual TLS authentication configuration for a custom domain name.
         */
        public inline fun mutualTlsAuthentication(block: MutualTlsAuthentication.Builder.() -> Unit) {
            // As with endpointConfiguration, this replaces any earlier mutualTlsAuthentication
            // with one built from the block alone.
            mutualTlsAuthentication = MutualTlsAuthentication.invoke(block)
        }

        // This returns the same builder unchanged. No missing field is filled in, and no value is
        // checked or altered.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
