// Stand-in for the runtime's core types: the annotations, ServiceException and its error metadata.
// Written for this library's calls only; it is not the published runtime.
package aws.smithy.kotlin.runtime

/**
 * Marks the builder DSLs of the models.
 */
@DslMarker
annotation class SdkDsl

/**
 * Marks declarations meant for generated code rather than for callers.
 */
annotation class InternalApi

/**
 * A typed key into [Attributes].
 */
class AttributeKey<T : Any>(val name: String)

/**
 * A map whose keys carry the type of their values.
 */
class Attributes {
    private val values = mutableMapOf<AttributeKey<*>, Any>()

    operator fun <T : Any> set(key: AttributeKey<T>, value: T) {
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(key: AttributeKey<T>): T? = values[key] as T?
}

/**
 * What is known of a service error beside its message: the keys are in the companion.
 */
class ServiceErrorMetadata {
    val attributes: Attributes = Attributes()

    companion object {
        val ErrorType: AttributeKey<ServiceException.ErrorType> = AttributeKey("ErrorType")
        val ErrorCode: AttributeKey<String> = AttributeKey("ErrorCode")
        val ErrorMessage: AttributeKey<String> = AttributeKey("ErrorMessage")
        val RequestId: AttributeKey<String> = AttributeKey("RequestId")
        val ProtocolResponse: AttributeKey<Any> = AttributeKey("ProtocolResponse")
    }
}

/**
 * An error that the service returned.
 */
open class ServiceException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()

    enum class ErrorType { Client, Server }
}
