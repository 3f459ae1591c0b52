@file:JvmName("DomainNameKt")

package aws.sdk.kotlin.services.apigateway.model

// Companion references of nested DSL builder types

/**
 * Like the line above, a private file-level reference to a nested builder type's companion object.
 */
private val awsSdkKotlinServicesApigatewayModelMutualTlsAuthenticationDslBuilderRef: aws.sdk.kotlin.services.apigateway.model.MutualTlsAuthentication.Companion = aws.sdk.kotlin.services.apigateway.model.MutualTlsAuthentication.Companion
