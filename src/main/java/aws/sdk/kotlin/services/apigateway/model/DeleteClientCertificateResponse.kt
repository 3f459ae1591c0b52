/*
 * Defines an empty response type that is built only through its Builder; since it holds no state,
 * any two instances are equal and share one hash code.
 */
package aws.sdk.kotlin.services.apigateway.model

import aws.smithy.kotlin.runtime.SdkDsl

class DeleteClientCertificateResponse private constructor(builder: Builder) {

    companion object {
        operator inline fun invoke(block: Builder.() -> kotlin.Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteClientCertificateResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteClientCertificateResponse

        return true
    }

    @SdkDsl
    class Builder {
        /**
         * PublishedApi lets the public inline invoke in the companion call this internal
         * constructor, since inlined code runs in the caller's module.
         */
        @PublishedApi
        internal constructor()
        /**
         * The copy constructor takes nothing from x because there is nothing to copy.
         */
        @PublishedApi
        internal constructor(x: DeleteClientCertificateResponse) : this() {
        }

        @PublishedApi
        internal fun build(): DeleteClientCertificateResponse = DeleteClientCertificateResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
