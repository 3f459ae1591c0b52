/*
 * Maps the wire strings of an integration type to singleton objects and back. fromValue resolves a
 * string to one of five known objects, and each object's value gives the string to send. Unmatched
 * input is kept in SdkUnknown, so it can round-trip unchanged.
 */
package aws.sdk.kotlin.services.apigateway.model

/**
 * Specifies an API method integration type: `AWS`, `AWS_PROXY`, `HTTP`, `HTTP_PROXY` or `MOCK`.
 * Any other value is kept as [SdkUnknown].
 */
sealed class IntegrationType {
    abstract val value: String

    object Aws : IntegrationType() {
        override val value: String = "AWS"
        override fun toString(): String = "Aws"
    }

    object AwsProxy : IntegrationType() {
        override val value: String = "AWS_PROXY"
        override fun toString(): String = "AwsProxy"
    }

    object Http : IntegrationType() {
        override val value: String = "HTTP"
        override fun toString(): String = "Http"
    }

    object HttpProxy : IntegrationType() {
        override val value: String = "HTTP_PROXY"
        override fun toString(): String = "HttpProxy"
    }

    object Mock : IntegrationType() {
        override val value: String = "MOCK"
        override fun toString(): String = "Mock"
    }

    /**
     * Equality compares value, but SdkUnknown("AWS") still differs from Aws because the classes
     * differ.
     */
    data class SdkUnknown(override val value: String) : IntegrationType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        private val values: List<IntegrationType> = listOf(
            Aws,
            AwsProxy,
            Http,
            HttpProxy,
            Mock
        )

        /**
         * Matching is exact and case-sensitive, so "aws" becomes SdkUnknown("aws") rather than
         * Aws.
         */
        fun fromValue(value: String): IntegrationType = when (value) {
            "AWS" -> Aws
            "AWS_PROXY" -> AwsProxy
            "HTTP" -> Http
            "HTTP_PROXY" -> HttpProxy
            "MOCK" -> Mock
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the five known objects; SdkUnknown instances never appear here.
         */
        fun values(): List<IntegrationType> = values
    }
}
