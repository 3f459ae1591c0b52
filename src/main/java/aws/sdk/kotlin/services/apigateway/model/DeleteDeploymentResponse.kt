/*
 * Holds no fields, so an instance only signals that the call finished. Construction goes through
 * the Builder, via the companion invoke and build, and equality, hashing and printing rest on the
 * class alone.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * An empty successful response from a [com.amazonaws.apigateway#DeleteDeployment] action.
 */
class DeleteDeploymentResponse private constructor(builder: Builder) {

    companion object {
        operator inline fun invoke(block: Builder.() -> kotlin.Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteDeploymentResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Any other DeleteDeploymentResponse passes this check and is reported equal at the return
        // below.
        if (other == null || this::class != other::class) return false

        other as DeleteDeploymentResponse

        return true
    }

    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: DeleteDeploymentResponse) : this() {
        }

        /**
         * Each call yields a new object, yet that object equals every earlier one.
         */
        @PublishedApi
        internal fun build(): DeleteDeploymentResponse = DeleteDeploymentResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
