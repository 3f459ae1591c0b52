/*
 * Holds mutual TLS settings made through the companion invoke, which runs the caller's block on a
 * new Builder and then calls build(). The truststore URI, the truststore version and the warnings
 * list are read once there, and any left unset stays null.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The mutual TLS authentication configuration of a custom domain name: its truststore and the
 * warnings found in it.
 */
public class MutualTlsAuthentication private constructor(builder: Builder) {
    public val truststoreUri: String? = builder.truststoreUri
    public val truststoreVersion: String? = builder.truststoreVersion
    /**
     * Null when never set, which is not the same as an empty list of warnings.
     */
    public val truststoreWarnings: List<String>? = builder.truststoreWarnings

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): MutualTlsAuthentication = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var truststoreUri: String? = null
        public var truststoreVersion: String? = null
        public var truststoreWarnings: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MutualTlsAuthentication = MutualTlsAuthentication(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
