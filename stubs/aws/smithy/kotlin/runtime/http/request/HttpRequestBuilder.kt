// Stand-in for the runtime's request builder and its URL, path and query builders.
// Written for this library's calls only; it is not the published runtime.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.text.encoding.PercentEncoding

class HttpRequestBuilder {
    var method: HttpMethod = HttpMethod.GET
    val url: UrlBuilder = UrlBuilder()
    val headers: Headers = Headers()
    var body: HttpBody = HttpBody.Empty
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}

class UrlBuilder {
    val path: PathBuilder = PathBuilder()
    val parameters: ParametersBuilder = ParametersBuilder()
}

/**
 * The path as a list of segments that are already percent-encoded.
 */
class PathBuilder {
    private val segments = mutableListOf<String>()

    fun encodedSegments(block: MutableList<String>.() -> Unit) {
        segments.block()
    }

    /**
     * Replaces the path with [encoded], an already encoded path such as "/a/b".
     */
    fun setEncoded(encoded: String) {
        segments.clear()
        segments.addAll(encoded.removePrefix("/").split('/'))
    }

    /**
     * The encoded path, starting with "/".
     */
    val encoded: String get() = segments.joinToString("/", prefix = "/")
}

/**
 * The query string as encoded key/value pairs, in the order they were added.
 */
class ParametersBuilder {
    private val entries = mutableListOf<Pair<String, String>>()

    /**
     * Runs [block] on a view that takes plain keys and values and encodes them with [encoding].
     */
    fun decodedParameters(encoding: PercentEncoding, block: DecodedParameters.() -> Unit) {
        DecodedParameters(encoding).block()
    }

    inner class DecodedParameters(private val encoding: PercentEncoding) {
        fun add(key: String, value: String) {
            entries.add(encoding.encode(key) to encoding.encode(value))
        }

        fun containsKey(key: String): Boolean = entries.any { it.first == encoding.encode(key) }
    }

    /**
     * The encoded query without its "?", such as "a=1&b=2".
     */
    val encoded: String get() = entries.joinToString("&") { "${it.first}=${it.second}" }
}
