// Stand-in for the runtime's restJson1 error reader; it is not the published runtime.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.DeserializationException
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

/**
 * Finds the error code and message of a restJson1 error response.
 */
object RestJsonErrorDeserializer {
    private val factory = JsonFactory()

    /**
     * The code comes from the X-Amzn-ErrorType header, else from the body's "code" or "__type";
     * a namespace before "#" and anything after ":" are cut off. A body that is not a JSON object
     * throws.
     */
    fun deserialize(headers: Headers, payload: ByteArray?): AwsErrorDetails {
        val fields = mutableMapOf<String, String>()
        if (payload != null && payload.isNotEmpty()) {
            factory.createParser(payload).use { parser ->
                if (parser.nextToken() != JsonToken.START_OBJECT) throw DeserializationException("Error body is not a JSON object")
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    val name = parser.currentName()
                    if (parser.nextToken() == JsonToken.VALUE_STRING) fields[name.lowercase()] = parser.text else parser.skipChildren()
                }
            }
        }
        val code = headers["X-Amzn-ErrorType"] ?: fields["code"] ?: fields["__type"]
        return AwsErrorDetails(
            code?.substringBefore(':')?.substringAfter('#'),
            fields["message"] ?: fields["errormessage"],
            headers["X-Amzn-RequestId"],
        )
    }
}
