package aws.sdk.kotlin.services.apigateway.model

/**
 * The type of an authorizer: `TOKEN`, `REQUEST` or `COGNITO_USER_POOLS`. Any other value is kept as
 * [SdkUnknown].
 */
sealed class AuthorizerType {
    /**
     * The wire string; SdkUnknown keeps exactly what was received.
     */
    abstract val value: String

    object Token : AuthorizerType() {
        override val value: String = "TOKEN"
        override fun toString(): String = "Token"
    }

    object Request : AuthorizerType() {
        override val value: String = "REQUEST"
        override fun toString(): String = "Request"
    }

    /**
     * One wire value spelt with underscores, "COGNITO_USER_POOLS", read as one member.
     */
    object CognitoUserPools : AuthorizerType() {
        override val value: String = "COGNITO_USER_POOLS"
        override fun toString(): String = "CognitoUserPools"
    }

    /**
     * Equality is by value, so equal unknown strings compare equal.
     */
    data class SdkUnknown(override val value: String) : AuthorizerType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    companion object {
        /**
         * Must list the same members that fromValue matches.
         */
        private val values: List<AuthorizerType> = listOf(
            Token,
            Request,
            CognitoUserPools
        )

        /**
         * Matching is exact; any other string gives SdkUnknown.
         */
        fun fromValue(value: String): AuthorizerType = when (value) {
            "TOKEN" -> Token
            "REQUEST" -> Request
            "COGNITO_USER_POOLS" -> CognitoUserPools
            else -> SdkUnknown(value)
        }

        /**
         * Holds the known members only; SdkUnknown is never listed.
         */
        fun values(): List<AuthorizerType> = values
    }
}
