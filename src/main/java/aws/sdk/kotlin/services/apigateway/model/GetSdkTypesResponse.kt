/*
 * Wraps the list of SDK types: build() passes the builder's items to the private constructor, and
 * a list never set stays null rather than becoming empty.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The SDK types that API Gateway can generate.
 */
public class GetSdkTypesResponse private constructor(builder: Builder) {
    public val items: List<SdkType>? = builder.items

    @SdkDsl
    public class Builder {
        public var items: List<SdkType>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetSdkTypesResponse = GetSdkTypesResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
