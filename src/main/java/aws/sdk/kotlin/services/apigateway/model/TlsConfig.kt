/*
 * Wraps a single TLS flag for an integration. build copies it from the builder into a read-only
 * value.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The TLS settings of an integration.
 */
public class TlsConfig private constructor(builder: Builder) {
    /**
     * Nullable, so an unset flag stays null, which is not the same as false.
     */
    public val insecureSkipVerification: Boolean? = builder.insecureSkipVerification

    @SdkDsl
    public class Builder {
        public var insecureSkipVerification: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TlsConfig = TlsConfig(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
