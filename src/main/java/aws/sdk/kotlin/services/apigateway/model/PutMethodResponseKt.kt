@file:JvmName("PutMethodResponseKt")

package aws.sdk.kotlin.services.apigateway.model

// Reference to the Integration DSL entry point used by the builder's methodIntegration block.
internal val awsSdkKotlinServicesApigatewayModelIntegrationDslBuilderRef: Integration.Companion = Integration
