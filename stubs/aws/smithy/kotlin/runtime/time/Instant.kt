// Stand-in for the runtime's timestamp types; it is not the published runtime.
package aws.smithy.kotlin.runtime.time

/**
 * A point in time, to the nanosecond.
 */
class Instant private constructor(private val value: java.time.Instant) {
    override fun equals(other: Any?): Boolean = other is Instant && value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value.toString()

    companion object {
        fun fromEpochSeconds(seconds: Long, ns: Int = 0): Instant = Instant(java.time.Instant.ofEpochSecond(seconds, ns.toLong()))
    }
}

enum class TimestampFormat { EPOCH_SECONDS }
