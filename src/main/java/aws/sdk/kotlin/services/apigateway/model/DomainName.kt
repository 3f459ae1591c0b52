/*
 * Describes a custom domain name as an immutable value filled through its Builder. The private
 * constructor reads each of the builder's 23 nullable vars once into a matching val, so
 * reassigning a builder var after build does not change the instance. There is no companion
 * invoke, so construction goes through the internal Builder constructor and build, both limited to
 * this module. correctErrors returns the builder unchanged.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * A custom domain name of APIs: its certificates, endpoints, status, routing mode, security policy
 * and tags.
 */
public class DomainName private constructor(builder: Builder) {
    public val certificateArn: String? = builder.certificateArn
    public val certificateName: String? = builder.certificateName
    /**
     * certificateUploadDate is the only field here typed as the smithy runtime Instant rather than
     * a string or model type.
     */
    public val certificateUploadDate: Instant? = builder.certificateUploadDate
    public val distributionDomainName: String? = builder.distributionDomainName
    public val distributionHostedZoneId: String? = builder.distributionHostedZoneId
    public val domainName: String? = builder.domainName
    public val domainNameArn: String? = builder.domainNameArn
    public val domainNameId: String? = builder.domainNameId
    /**
     * domainNameStatus and domainNameStatusMessage are nullable and set independently, so either
     * may be null while the other is set.
     */
    public val domainNameStatus: DomainNameStatus? = builder.domainNameStatus
    public val domainNameStatusMessage: String? = builder.domainNameStatusMessage
    /**
     * endpointAccessMode may be Basic, Strict or, for any other string passed through fromValue,
     * EndpointAccessMode.SdkUnknown.
     */
    public val endpointAccessMode: EndpointAccessMode? = builder.endpointAccessMode
    /**
     * endpointConfiguration nests its own types list, IP address type and VPC endpoint ids, each
     * nullable on its own.
     */
    public val endpointConfiguration: EndpointConfiguration? = builder.endpointConfiguration
    public val managementPolicy: String? = builder.managementPolicy
    public val mutualTlsAuthentication: MutualTlsAuthentication? = builder.mutualTlsAuthentication
    public val ownershipVerificationCertificateArn: String? = builder.ownershipVerificationCertificateArn
    public val policy: String? = builder.policy
    public val regionalCertificateArn: String? = builder.regionalCertificateArn
    public val regionalCertificateName: String? = builder.regionalCertificateName
    public val regionalDomainName: String? = builder.regionalDomainName
    public val regionalHostedZoneId: String? = builder.regionalHostedZoneId
    public val routingMode: RoutingMode? = builder.routingMode
    public val securityPolicy: SecurityPolicy? = builder.securityPolicy
    /**
     * tags is the map the builder held at build time; a null map and an empty map stay distinct.
     */
    public val tags: Map<String, String>? = builder.tags

    @SdkDsl
    public class Builder {
        public var certificateArn: String? = null
        public var certificateName: String? = null
        public var certificateUploadDate: Instant? = null
        public var distributionDomainName: String? = null
        public var distributionHostedZoneId: String? = null
        public var domainName: String? = null
        public var domainNameArn: String? = null
        public var domainNameId: String? = null
        public var domainNameStatus: DomainNameStatus? = null
        public var domainNameStatusMessage: String? = null
        public var endpointAccessMode: EndpointAccessMode? = null
        public var endpointConfiguration: EndpointConfiguration? = null
        public var managementPolicy: String? = null
        public var mutualTlsAuthentication: MutualTlsAuthentication? = null
        public var ownershipVerificationCertificateArn: String? = null
        public var policy: String? = null
        public var regionalCertificateArn: String? = null
        public var regionalCertificateName: String? = null
        public var regionalDomainName: String? = null
        public var regionalHostedZoneId: String? = null
        public var routingMode: RoutingMode? = null
        public var securityPolicy: SecurityPolicy? = null
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DomainName = DomainName(this)

        /**
         * Returns this with no change, so calling it before build leaves every field, including
         * any null, as it was set.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}

// Companion references of nested DSL builder types

/**
 * A private file-level reference to a nested builder type's companion object.
 */
private val awsSdkKotlinServicesApigatewayModelMutualTlsAuthenticationDslBuilderRef: aws.sdk.kotlin.services.apigateway.model.MutualTlsAuthentication.Companion = aws.sdk.kotlin.services.apigateway.model.MutualTlsAuthentication.Companion
