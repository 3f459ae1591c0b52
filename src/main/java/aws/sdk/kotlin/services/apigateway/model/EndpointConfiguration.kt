/*
 * Groups endpoint types, IP address type and VPC endpoint ids into one immutable value. invoke
 * runs the caller's block on a new Builder and builds. The Builder also has correctErrors, which
 * returns it unchanged.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The endpoint types, IP address type and VPC endpoints of an API (RestApi) or of its custom domain
 * name (DomainName).
 */
public class EndpointConfiguration private constructor(builder: Builder) {
    /**
     * types may mix known EndpointType objects with EndpointType.SdkUnknown entries; a null list
     * and an empty list stay distinct.
     */
    public val types: List<EndpointType>? = builder.types
    public val ipAddressType: IpAddressType? = builder.ipAddressType
    public val vpcEndpointIds: List<String>? = builder.vpcEndpointIds

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): EndpointConfiguration = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var types: List<EndpointType>? = null
        public var ipAddressType: IpAddressType? = null
        public var vpcEndpointIds: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): EndpointConfiguration = EndpointConfiguration(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
