@file:JvmName("UpdateRestApiResponseKt")

package aws.sdk.kotlin.services.apigateway.model

/**
 * Alias for the EndpointConfiguration companion, used by the response builder's DSL setter.
 */
internal val awsSdkKotlinServicesApigatewayModelEndpointConfigurationDslBuilderRef = EndpointConfiguration
