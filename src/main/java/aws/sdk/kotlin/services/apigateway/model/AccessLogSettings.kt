package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The access logging settings of a stage: the log destination ARN and the log line format.
 */
public class AccessLogSettings private constructor(builder: Builder) {
    public val destinationArn: String? = builder.destinationArn
    public val format: String? = builder.format

    @SdkDsl
    public class Builder {
        public var destinationArn: String? = null
        public var format: String? = null

        /**
         * Construction is internal, so instances come only through build.
         */
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): AccessLogSettings = AccessLogSettings(this)

        /**
         * Returns the same builder untouched; there is no default to fill in.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
