package aws.sdk.kotlin.services.apigateway.model

/**
 * A domain name resource that is associated with REST APIs.
 * @param certificateArn   The reference to a certificate that will be used by edge-optimized endpoint for this domain name.
 * @param certificateName   The name of the certificate that will be used by edge-optimized endpoint for this domain name.
 * @param certificateUploadDate   The timestamp when the certificate that was used by edge-optimized endpoint for this domain name was uploaded.
 * @param distributionDomainName   The domain name of the Amazon CloudFront distribution associated with this custom domain name for an edge-optimized endpoint.
 * @param distributionHostedZoneId   The region-agnostic Route 53 Hosted Zone ID of the edge-optimized endpoint.
 * @param domainName   The custom domain name as an API resource.
 * @param domainNameId   The identifier for the domain name resource.
 * @param domainNameStatus   The status of the DomainName migration.
 * @param domainNameStatusMessage   An optional text message containing detailed information about status of the DomainName migration.
 * @param endpointAccessMode   The endpoint access mode of the DomainName.
 * @param endpointConfiguration   The endpoint configuration of this DomainName showing the endpoint types of the domain name.
 * @param mutualTlsAuthentication   The mutual TLS authentication configuration for a custom domain name.
 * @param ownershipVerificationCertificateArn   The ARN of the public certificate issued by ACM to validate ownership of your custom domain.
 * @param regionalCertificateArn   The reference to a certificate that will be used by regional endpoint for this domain name.
 * @param regionalCertificateName   The name of the certificate that will be used for validating the regional domain name.
 * @param regionalDomainName   The domain name associated with the regional endpoint for this custom domain name.
 * @param regionalHostedZoneId   The region-specific Route 53 Hosted Zone ID of the regional endpoint.
 * @param routingMode   The routing mode of the `DomainName`.
 * @param securityPolicy   The Transport Layer Security (TLS) version + cipher suite for this domain name.
 * @param tags   The collection of tags.
 */
class GetDomainNameResponse private constructor(builder: GetDomainNameResponse.Builder) {
    /**
     * Each value is read once from the builder at construction, so later changes to that builder
     * do not reach this instance.
     */
    val certificateArn: kotlin.String? = builder.certificateArn
    val certificateName: kotlin.String? = builder.certificateName
    val certificateUploadDate: aws.smithy.kotlin.runtime.time.Instant? = builder.certificateUploadDate
    val distributionDomainName: kotlin.String? = builder.distributionDomainName
    val distributionHostedZoneId: kotlin.String? = builder.distributionHostedZoneId
    val domainName: kotlin.String? = builder.domainName
    val domainNameArn: kotlin.String? = builder.domainNameArn
    val domainNameId: kotlin.String? = builder.domainNameId
    val domainNameStatus: aws.sdk.kotlin.services.apigateway.model.DomainNameStatus? = builder.domainNameStatus
    val domainNameStatusMessage: kotlin.String? = builder.domainNameStatusMessage
    val endpointAccessMode: aws.sdk.kotlin.services.apigateway.model.EndpointAccessMode? = builder.endpointAccessMode
    val endpointConfiguration: aws.sdk.kotlin.services.apigateway.model.EndpointConfiguration? = builder.endpointConfiguration
    val managementPolicy: kotlin.String? = builder.managementPolicy
    val mutualTlsAuthentication: aws.sdk.kotlin.services.apigateway.model.MutualTlsAuthentication? = builder.mutualTlsAuthentication
    val ownershipVerificationCertificateArn: kotlin.String? = builder.ownershipVerificationCertificateArn
    val policy: kotlin.String? = builder.policy
    val regionalCertificateArn: kotlin.String? = builder.regionalCertificateArn
    val regionalCertificateName: kotlin.String? = builder.regionalCertificateName
    val regionalDomainName: kotlin.String? = builder.regionalDomainName
    val regionalHostedZoneId: kotlin.String? = builder.regionalHostedZoneId
    val routingMode: aws.sdk.kotlin.services.apigateway.model.RoutingMode? = builder.routingMode
    val securityPolicy: aws.sdk.kotlin.services.apigateway.model.SecurityPolicy? = builder.securityPolicy
    /**
     * Holds the same map reference the builder held; nothing here copies it.
     */
    val tags: Map<String, kotlin.String>? = builder.tags

    companion object {
        /**
         * Lets callers write GetDomainNameResponse { ... }; fields the block leaves unassigned
         * stay null.
         */
        operator fun invoke(block: GetDomainNameResponse.Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.apigateway.model.GetDomainNameResponse = Builder().apply(block).build()
    }

    /**
     * Prints every field, unset ones as "null", comma-separated with no trailing comma. An
     * all-null instance prints "GetDomainNameResponse(certificateArn=null,...,tags=null)".
     */
    override fun toString(): kotlin.String = buildString {
        append("GetDomainNameResponse(")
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
     * Folds each field's hash in declaration order as result = 31 * result + h, with null counting
     * as 0, so an all-null instance hashes to 0. Int overflow wraps silently. Reordering the lines
     * changes hash values but not correctness.
     */
    override fun hashCode(): kotlin.Int {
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

    /**
     * Compares the same fields that hashCode hashes, so equal instances always hash alike; a field
     * added to one must be added to the other, and to toString and the copying Builder
     * constructor.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // A null other gives a null class here, so equals(null) returns false before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as GetDomainNameResponse

        // tags compare by map content, so two instances with different map objects holding the
        // same entries are equal.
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

    inline fun copy(block: GetDomainNameResponse.Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.apigateway.model.GetDomainNameResponse = Builder(this).apply(block).build()

    @aws.smithy.kotlin.runtime.SdkDsl
    class Builder {
        var certificateArn: kotlin.String? = null

        var certificateName: kotlin.String? = null

        var certificateUploadDate: aws.smithy.kotlin.runtime.time.Instant? = null

        var distributionDomainName: kotlin.String? = null

        var distributionHostedZoneId: kotlin.String? = null

        var domainName: kotlin.String? = null

        var domainNameArn: kotlin.String? = null

        var domainNameId: kotlin.String? = null

        var domainNameStatus: aws.sdk.kotlin.services.apigateway.model.DomainNameStatus? = null

        var domainNameStatusMessage: kotlin.String? = null

        var endpointAccessMode: aws.sdk.kotlin.services.apigateway.model.EndpointAccessMode? = null

        var endpointConfiguration: aws.sdk.kotlin.services.apigateway.model.EndpointConfiguration? = null

        var managementPolicy: kotlin.String? = null

        var mutualTlsAuthentication: aws.sdk.kotlin.services.apigateway.model.MutualTlsAuthentication? = null

        var ownershipVerificationCertificateArn: kotlin.String? = null

        var policy: kotlin.String? = null

        var regionalCertificateArn: kotlin.String? = null

        var regionalCertificateName: kotlin.String? = null

        var regionalDomainName: kotlin.String? = null

        var regionalHostedZoneId: kotlin.String? = null

        var routingMode: aws.sdk.kotlin.services.apigateway.model.RoutingMode? = null

        var securityPolicy: aws.sdk.kotlin.services.apigateway.model.SecurityPolicy? = null

        var tags: Map<String, kotlin.String>? = null

        @PublishedApi
        internal constructor()

        // Copies every field by reference; used by copy() to seed a builder from an existing
        // instance.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.apigateway.model.GetDomainNameResponse) : this() {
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

        // The only way to reach the private constructor, so every instance passes through a
        // Builder.
        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.apigateway.model.GetDomainNameResponse = GetDomainNameResponse(this)

        // Assigns a new value built from the block alone; the earlier endpointConfiguration is not
        // passed in, so it is overwritten rather than edited.
        inline fun endpointConfiguration(block: aws.sdk.kotlin.services.apigateway.model.EndpointConfiguration.Builder.() -> kotlin.Unit) {
            this.endpointConfiguration = aws.sdk.kotlin.services.apigateway.model.EndpointConfiguration.invoke(block)
        }

        // As with endpointConfiguration, any earlier mutualTlsAuthentication is overwritten, not
        // merged.
        inline fun mutualTlsAuthentication(block: aws.sdk.kotlin.services.apigateway.model.MutualTlsAuthentication.Builder.() -> kotlin.Unit) {
            this.mutualTlsAuthentication = aws.sdk.kotlin.services.apigateway.model.MutualTlsAuthentication.invoke(block)
        }

        // Returns the builder unchanged: no field here is given a fallback value, so unset fields
        // stay null.
        internal fun correctErrors(): aws.sdk.kotlin.services.apigateway.model.GetDomainNameResponse.Builder {
            return this
        }
    }
}
