// Stand-in for the runtime's HTTP types: methods, bodies, status codes, headers, responses and calls.
// Written for this library's calls only; it is not the published runtime.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import java.util.TreeMap

enum class HttpMethod { GET, POST, PUT, PATCH, DELETE }

/**
 * The body of a request or response: [Empty], or bytes that can be read any number of times.
 */
sealed class HttpBody {
    open fun readAll(): ByteArray? = null

    object Empty : HttpBody()

    class Bytes(private val bytes: ByteArray) : HttpBody() {
        override fun readAll(): ByteArray = bytes
    }

    companion object {
        /**
         * Null or no bytes give [Empty].
         */
        fun fromBytes(bytes: ByteArray?): HttpBody = if (bytes == null || bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

/**
 * Holds only the number. The runtime's HttpStatusCode also carries a description.
 */
data class HttpStatusCode(val value: Int)

/**
 * True for a 2xx status.
 */
fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * Header names are matched without regard to case; a name may hold several values.
 */
class Headers {
    private val values = TreeMap<String, MutableList<String>>(String.CASE_INSENSITIVE_ORDER)

    /**
     * The first value of [name], or null when it is absent.
     */
    operator fun get(name: String): String? = values[name]?.firstOrNull()

    fun getAll(name: String): List<String> = values[name].orEmpty()

    fun names(): Set<String> = values.keys

    fun append(name: String, value: String) {
        values.getOrPut(name) { mutableListOf() }.add(value)
    }

    /**
     * Adds [value] only when [name] has none yet.
     */
    fun setMissing(name: String, value: String) {
        if (name !in values) append(name, value)
    }
}

class HttpResponse(
    val status: HttpStatusCode,
    val headers: Headers = Headers(),
    val body: HttpBody = HttpBody.Empty,
)

/**
 * One exchange: the request that was sent and the response to it.
 */
data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)
