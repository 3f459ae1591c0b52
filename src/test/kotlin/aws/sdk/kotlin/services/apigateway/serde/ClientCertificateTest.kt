/*
 * Checks the client certificate operations: reading a single certificate and a page of them from
 * JSON, and building the PATCH request for an update. The date fields are given as epoch seconds,
 * so these tests pin down how numeric timestamps become Instant values.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.GetClientCertificateRequest
import aws.sdk.kotlin.services.apigateway.model.Op
import aws.sdk.kotlin.services.apigateway.model.PatchOperation
import aws.sdk.kotlin.services.apigateway.model.UpdateClientCertificateRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class ClientCertificateTest {
    @Test
    fun getClientCertificate() {
        val request = GetClientCertificateOperationSerializer().build(GetClientCertificateRequest { clientCertificateId = "cc1" })
        assertEquals(HttpMethod.GET, request.method)
        assertEquals("/clientcertificates/cc1", request.path)
        assertNull(request.bodyText)

        val response = GetClientCertificateOperationDeserializer().read(
            """{"clientCertificateId":"cc1","description":"d","createdDate":1700000000,"expirationDate":1800000000.25,
            "pemEncodedCertificate":"PEM","tags":{"env":"prod","team":"a"}}""",
        )
        assertEquals("cc1", response.clientCertificateId)
        assertEquals("d", response.description)
        assertEquals(Instant.fromEpochSeconds(1700000000), response.createdDate)
        // The fraction .25 of 1800000000.25 becomes 250_000_000 nanoseconds, so a decimal
        // timestamp must not be truncated to whole seconds.
        assertEquals(Instant.fromEpochSeconds(1800000000, 250_000_000), response.expirationDate)
        assertEquals("PEM", response.pemEncodedCertificate)
        // tags compare as a map, so the order of keys in the JSON does not matter here.
        assertEquals(mapOf("env" to "prod", "team" to "a"), response.tags)
    }

    @Test
    fun getClientCertificates() {
        // The page list is under the key item and the next-page token under position.
        val response = GetClientCertificatesOperationDeserializer().read(
            """{"item":[{"clientCertificateId":"cc1","expirationDate":1800000000,"tags":{"k":"v"}},{"clientCertificateId":"cc2"}],"position":"p2"}""",
        )
        val items = response.items!!
        assertEquals(listOf("cc1", "cc2"), items.map { it.clientCertificateId })
        assertEquals(Instant.fromEpochSeconds(1800000000), items[0].expirationDate)
        assertEquals(mapOf("k" to "v"), items[0].tags)
        assertEquals("p2", response.position)
    }

    @Test
    fun updateClientCertificate() {
        // The id appears only in the path, and the body holds just patchOperations, matching the
        // serializer's single body field.
        val request = UpdateClientCertificateOperationSerializer().build(
            UpdateClientCertificateRequest {
                clientCertificateId = "cc1"
                patchOperations = listOf(PatchOperation { op = Op.Replace; path = "/description"; value = "new" })
            },
        )
        assertEquals(HttpMethod.PATCH, request.method)
        assertEquals("/clientcertificates/cc1", request.path)
        assertEquals("application/json", request.headers["Content-Type"])
        assertEquals("""{"patchOperations":[{"op":"replace","path":"/description","value":"new"}]}""", request.bodyText)
    }
}
