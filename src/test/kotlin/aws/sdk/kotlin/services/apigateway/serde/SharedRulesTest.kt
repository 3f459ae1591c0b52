/*
 * Uses the GetStages, GetStage and GetDomainNames serializers and deserializers to test shared
 * behaviour. Error responses must turn into a typed exception, or into the base
 * ApiGatewayException when the code is unknown or the body unreadable.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.sdk.kotlin.services.apigateway.model.GetDomainNamesRequest
import aws.sdk.kotlin.services.apigateway.model.GetStageRequest
import aws.sdk.kotlin.services.apigateway.model.LimitExceededException
import aws.sdk.kotlin.services.apigateway.model.NotFoundException
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull

/**
 * The rules that every operation rests on: error mapping, JSON reading, labels, query and headers.
 */
class SharedRulesTest {
    @Test
    fun errorCodeFromBodyGivesTypedException() {
        val ex = assertFailsWith<NotFoundException> {
            // With no X-Amzn-ErrorType header, the code comes from the body's "code". The message
            // becomes the exception message, and the code is kept in the metadata.
            GetStagesOperationDeserializer().read("""{"code":"NotFoundException","message":"no such api"}""", status = 404)
        }
        assertEquals("no such api", ex.message)
        assertEquals("NotFoundException", ex.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])
    }

    @Test
    fun errorCodeFromHeaderGivesTypedException() {
        val ex = assertFailsWith<LimitExceededException> {
            // The header wins over the body, and everything from ':' on is cut, so the code is
            // LimitExceededException.
            GetStagesOperationDeserializer().read(
                """{"message":"slow down"}""",
                status = 429,
                headers = mapOf("X-Amzn-ErrorType" to "LimitExceededException:http://internal/", "Retry-After" to "30"),
            )
        }
        assertEquals("slow down", ex.message)
        // Retry-After is surfaced as the string "30".
        assertEquals("30", ex.retryAfterSeconds)
    }

    @Test
    fun unknownCodeGivesBaseExceptionWithServerMessage() {
        val ex = assertFailsWith<ApiGatewayException> {
            // "__type" supplies the code when "code" is absent. No type matches it, so the base
            // class is thrown with the server's message.
            GetStagesOperationDeserializer().read("""{"__type":"NewKindOfError","message":"something broke"}""", status = 500)
        }
        // An exact class check, since assertFailsWith alone would also accept any subclass.
        assertEquals(ApiGatewayException::class, ex::class)
        assertEquals("something broke", ex.message)
    }

    @Test
    fun errorBodyThatIsNotJson() {
        val ex = assertFailsWith<ApiGatewayException> {
            // Reading the HTML as JSON fails inside the error reader. That failure must become the
            // cause, under a fixed message.
            GetStagesOperationDeserializer().read("<html>Bad Gateway</html>", status = 502)
        }
        assertEquals("Failed to parse response as 'restJson1' error", ex.message)
        assertNotNull(ex.cause)
    }

    @Test
    fun unknownJsonKeysAreSkipped() {
        // Unknown keys are skipped whole, nested objects, arrays and nulls included, both at the
        // top level and inside a list element.
        val response = GetStagesOperationDeserializer().read(
            """{"next":{"a":[1,{"b":null}]},"item":[{"extra":[true],"stageName":"prod"}],"count":2}""",
        )
        assertEquals("prod", response.item!!.single().stageName)
    }

    @Test
    fun jsonNullInsideAListIsRejected() {
        assertFailsWith<DeserializationException> {
            // A null list element fails the read instead of being dropped.
            GetStagesOperationDeserializer().read("""{"item":[null]}""")
        }
    }

    @Test
    fun labelWithSlashStaysOneSegment() {
        // The slash becomes %2F, so "a/b" cannot add a path segment; the dot in v1.0 is left as
        // is.
        val request = GetStageOperationSerializer().build(GetStageRequest { restApiId = "a/b"; stageName = "v1.0" })
        assertEquals("/restapis/a%2Fb/stages/v1.0", request.path)
    }

    @Test
    fun missingLabelFailsBeforeARequestIsBuilt() {
        val ex = assertFailsWith<IllegalArgumentException> {
            GetStageOperationSerializer().build(GetStageRequest { stageName = "prod" })
        }
        assertEquals("restApiId is bound to the URI and must not be null", ex.message)
    }

    @Test
    fun queryValuesAreEncoded() {
        // The encoding turns & into %26, = into %3D, / into %2F and é into its UTF-8 bytes %C3%A9.
        // The expected order puts limit first, which pins the serializer's parameter order.
        val request = GetDomainNamesOperationSerializer().build(GetDomainNamesRequest { position = "a&b=c/é"; limit = 5 })
        assertEquals("limit=5&position=a%26b%3Dc%2F%C3%A9", request.query)
    }

    @Test
    fun contentTypeOnlyForANonEmptyBody() {
        val request = GetStageOperationSerializer().build(GetStageRequest { restApiId = "api"; stageName = "prod" })
        // No body means no Content-Type; the PATCH tests show the opposite case.
        assertNull(request.bodyText)
        assertNull(request.headers["Content-Type"])
    }
}
