/*
 * Holds an immutable snapshot of four nullable account fields, each read once from a mutable
 * Builder when the private constructor runs. Instances come from the companion invoke, which
 * applies a DSL block to a fresh Builder, or from copy, which seeds a Builder with this instance's
 * values first. equals, hashCode and toString all cover the same four fields, so two responses
 * with matching values compare equal and hash alike. The file-level ThrottleSettings companion
 * reference lets the inline throttleSettings builder function build nested settings.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateAccountResponse private constructor(builder: Builder) {
    public val apiKeyVersion: kotlin.String? = builder.apiKeyVersion
    public val cloudwatchRoleArn: kotlin.String? = builder.cloudwatchRoleArn
    public val features: kotlin.collections.List<kotlin.String>? = builder.features
    public val throttleSettings: aws.sdk.kotlin.services.apigateway.model.ThrottleSettings? = builder.throttleSettings
    public companion object {
        /**
         * Starts from an empty Builder, so any field the block leaves unset stays null in the
         * result.
         */
        public inline fun invoke(block: aws.sdk.kotlin.services.apigateway.model.UpdateAccountResponse.Builder.() -> kotlin.Unit):
                aws.sdk.kotlin.services.apigateway.model.UpdateAccountResponse =
            aws.sdk.kotlin.services.apigateway.model.UpdateAccountResponse.Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UpdateAccountResponse(")
        append("apiKeyVersion=$apiKeyVersion,")
        append("cloudwatchRoleArn=$cloudwatchRoleArn,")
        append("features=$features,")
        append("throttleSettings=$throttleSettings")
        append(")")
    }

    /**
     * Nulls count as 0 and each later field is folded in by multiplying by 31, so a response with
     * all fields null hashes to 0; field order matters for the value.
     */
    override fun hashCode(): kotlin.Int {
        var result = apiKeyVersion?.hashCode() ?: 0
        result = 31 * result + (cloudwatchRoleArn?.hashCode() ?: 0)
        result = 31 * result + (features?.hashCode() ?: 0)
        result = 31 * result + (throttleSettings?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Compares runtime classes, and since the class is final this behaves like a plain type
        // check.
        if (other == null || this::class != other::class) return false

        other as UpdateAccountResponse

        if (apiKeyVersion != other.apiKeyVersion) return false
        if (cloudwatchRoleArn != other.cloudwatchRoleArn) return false
        if (features != other.features) return false
        if (throttleSettings != other.throttleSettings) return false

        return true
    }

    /**
     * With the default empty block this returns a new instance equal to this one; the features
     * list reference is carried over by the Builder, not duplicated.
     */
    public inline fun copy(block: aws.sdk.kotlin.services.apigateway.model.UpdateAccountResponse.Builder.() -> kotlin.Unit =
        {}): aws.sdk.kotlin.services.apigateway.model.UpdateAccountResponse =
        Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var apiKeyVersion: kotlin.String? = null

        public var cloudwatchRoleArn: kotlin.String? = null

        public var features: kotlin.collections.List<kotlin.String>? = null

        public var throttleSettings: aws.sdk.kotlin.services.apigateway.model.ThrottleSettings? = null

        // Marked PublishedApi so the public inline invoke and copy, which are inlined into
        // callers, may call these internal constructors.
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.apigateway.model.UpdateAccountResponse) : this() {
            this.apiKeyVersion = x.apiKeyVersion
            this.cloudwatchRoleArn = x.cloudwatchRoleArn
            this.features = x.features
            this.throttleSettings = x.throttleSettings
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.apigateway.model.UpdateAccountResponse =
            aws.sdk.kotlin.services.apigateway.model.UpdateAccountResponse(this)

        /**
         * Builds the throttle settings with the given DSL block.
         */
        public inline fun throttleSettings(block: aws.sdk.kotlin.services.apigateway.model.ThrottleSettings.Builder.() -> kotlin.Unit):
                kotlin.Unit {
            // Replaces any earlier throttleSettings value outright with one built only from the
            // block; earlier values are not merged.
            this.throttleSettings = awsSdkKotlinServicesApigatewayModelThrottleSettingsDslBuilderRef.invoke(block)
        }

        // Returns the builder unchanged; nothing is corrected here.
        internal fun correctErrors(): aws.sdk.kotlin.services.apigateway.model.UpdateAccountResponse.Builder {
            return this
        }
    }
}

/**
 * Published so the public inline throttleSettings function can reach the ThrottleSettings
 * companion from callers' code.
 */
@PublishedApi
internal val awsSdkKotlinServicesApigatewayModelThrottleSettingsDslBuilderRef: aws.sdk.kotlin.services.apigateway.model.ThrottleSettings.Companion =
    aws.sdk.kotlin.services.apigateway.model.ThrottleSettings
