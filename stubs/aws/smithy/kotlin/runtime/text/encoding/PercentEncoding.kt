// Stand-in for the runtime's RFC 3986 percent-encoding; it is not the published runtime.
package aws.smithy.kotlin.runtime.text.encoding

/**
 * Percent-encodes the UTF-8 bytes of every character outside the set that it keeps, with
 * upper-case hex digits.
 */
class PercentEncoding private constructor(kept: String) {
    private val kept: Set<Char> = (UNRESERVED + kept).toSet()

    fun encode(decoded: String): String = buildString {
        for (byte in decoded.toByteArray(Charsets.UTF_8)) {
            val c = (byte.toInt() and 0xff).toChar()
            if (c in kept) append(c) else append('%').append(HEX[c.code shr 4]).append(HEX[c.code and 0xf])
        }
    }

    companion object {
        private const val UNRESERVED = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"
        private const val HEX = "0123456789ABCDEF"

        /**
         * For literal path segments: keeps the characters RFC 3986 allows in a path.
         */
        @JvmField
        val Path: PercentEncoding = PercentEncoding("!$&'()*+,;=:@/")

        /**
         * For label values and query keys and values: keeps only unreserved characters, so a "/"
         * in a label leaves it one segment.
         */
        @JvmField
        val SmithyLabel: PercentEncoding = PercentEncoding("")
    }
}
