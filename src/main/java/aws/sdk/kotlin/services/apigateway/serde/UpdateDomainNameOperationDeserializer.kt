/*
 * Turns the HTTP response of an update-domain-name call into an UpdateDomainNameResponse, or into
 * a thrown exception when the status is not a success. The deserializer class checks the status
 * first and hands a failing call to throwUpdateDomainNameError. Otherwise it passes the raw body
 * bytes to deserializeUpdateDomainNameOperationBody, which writes each recognised JSON key into
 * the builder that the class created. Nested objects go to document helpers that share the same
 * JsonDeserializer, so they read from the current position in the body. The builder is finished
 * only after every field has been read and correctErrors has run.
 */
package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.UpdateDomainNameResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.sdk.kotlin.services.apigateway.model.ApiGatewayException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.sdk.kotlin.services.apigateway.model.DomainNameStatus
import aws.sdk.kotlin.services.apigateway.model.EndpointAccessMode
import aws.sdk.kotlin.services.apigateway.model.RoutingMode
import aws.sdk.kotlin.services.apigateway.model.SecurityPolicy
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Holds no fields and creates a fresh builder on every call, so one instance can handle any number
 * of responses.
 */
class UpdateDomainNameOperationDeserializer : HttpDeserializer.NonStreaming<UpdateDomainNameResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateDomainNameResponse {
        val builder = UpdateDomainNameResponse.Builder()
        // The status check comes before any body parsing. Because the error function returns
        // Nothing, a failing call never reaches the success parser, and the new builder is
        // dropped.
        if (!call.response.status.isSuccess()) throwUpdateDomainNameError(context, call, payload)
        // A response with no body skips parsing entirely, so every property stays unset, but
        // correctErrors and build still run.
        if (payload != null) {
            deserializeUpdateDomainNameOperationBody(builder, payload)
        }
        // Runs only after every body field has been written, so it sees the complete builder just
        // before build.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: a known error code gives its modeled exception, any other code an
 * ApiGatewayException with the server's message.
 */
internal fun throwUpdateDomainNameError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The body has already been read into bytes, so the response is rebuilt around them. The error
    // deserializers and the metadata below use wrappedCall and wrappedResponse, not the original
    // call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Pulls the error code and message out of the headers and body. Any exception raised while
        // parsing lands in the catch below instead of escaping raw.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be read as an error still surfaces as the service's base exception.
        // The parse failure is chained as the cause, and the metadata is set with no error
        // details.
        val e = ApiGatewayException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Example: code "NotFoundException" selects NotFoundExceptionDeserializer, which parses the
    // same payload into its own exception type. A code not listed here falls to the else branch,
    // which keeps only the parsed message.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> ApiGatewayException(errorDetails.message)
    }

    // Runs for whichever branch built the exception, so every thrown error carries the response
    // and the parsed code and message.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills the builder from the JSON body. A key that is absent leaves its property unset, and an
 * unknown key is skipped.
 */
internal fun deserializeUpdateDomainNameOperationBody(builder: UpdateDomainNameResponse.Builder, payload: ByteArray) {
    // One deserializer reads the whole body. The nested-object helpers below get this same
    // instance, so reading continues from where it stands.
    val deserializer = JsonDeserializer(payload)
    // Descriptors are rebuilt on each call. Each pairs a JSON key with its kind, and
    // findNextFieldIndex compares keys against the descriptors registered below.
    val CERTIFICATEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("certificateArn"))
    val CERTIFICATENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("certificateName"))
    val CERTIFICATEUPLOADDATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("certificateUploadDate"))
    val DISTRIBUTIONDOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("distributionDomainName"))
    val DISTRIBUTIONHOSTEDZONEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("distributionHostedZoneId"))
    val DOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("domainName"))
    val DOMAINNAMEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("domainNameArn"))
    val DOMAINNAMEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("domainNameId"))
    val DOMAINNAMESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("domainNameStatus"))
    val DOMAINNAMESTATUSMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("domainNameStatusMessage"))
    val ENDPOINTACCESSMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("endpointAccessMode"))
    val ENDPOINTCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("endpointConfiguration"))
    val MANAGEMENTPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("managementPolicy"))
    val MUTUALTLSAUTHENTICATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("mutualTlsAuthentication"))
    val OWNERSHIPVERIFICATIONCERTIFICATEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ownershipVerificationCertificateArn"))
    val POLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("policy"))
    val REGIONALCERTIFICATEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("regionalCertificateArn"))
    val REGIONALCERTIFICATENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("regionalCertificateName"))
    val REGIONALDOMAINNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("regionalDomainName"))
    val REGIONALHOSTEDZONEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("regionalHostedZoneId"))
    val ROUTINGMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("routingMode"))
    val SECURITYPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("securityPolicy"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    // Only keys registered here are recognised. A key left out of this block would be skipped even
    // if it had a branch in the loop.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CERTIFICATEARN_DESCRIPTOR)
        field(CERTIFICATENAME_DESCRIPTOR)
        field(CERTIFICATEUPLOADDATE_DESCRIPTOR)
        field(DISTRIBUTIONDOMAINNAME_DESCRIPTOR)
        field(DISTRIBUTIONHOSTEDZONEID_DESCRIPTOR)
        field(DOMAINNAME_DESCRIPTOR)
        field(DOMAINNAMEARN_DESCRIPTOR)
        field(DOMAINNAMEID_DESCRIPTOR)
        field(DOMAINNAMESTATUS_DESCRIPTOR)
        field(DOMAINNAMESTATUSMESSAGE_DESCRIPTOR)
        field(ENDPOINTACCESSMODE_DESCRIPTOR)
        field(ENDPOINTCONFIGURATION_DESCRIPTOR)
        field(MANAGEMENTPOLICY_DESCRIPTOR)
        field(MUTUALTLSAUTHENTICATION_DESCRIPTOR)
        field(OWNERSHIPVERIFICATIONCERTIFICATEARN_DESCRIPTOR)
        field(POLICY_DESCRIPTOR)
        field(REGIONALCERTIFICATEARN_DESCRIPTOR)
        field(REGIONALCERTIFICATENAME_DESCRIPTOR)
        field(REGIONALDOMAINNAME_DESCRIPTOR)
        field(REGIONALHOSTEDZONEID_DESCRIPTOR)
        field(ROUTINGMODE_DESCRIPTOR)
        field(SECURITYPOLICY_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns a registered descriptor's index for a known key, null at the
        // end of the object, or some other value for an unknown key. skipValue consumes an unknown
        // key's value so the loop can move to the next key.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CERTIFICATEARN_DESCRIPTOR.index -> builder.certificateArn = deserializeString()
                CERTIFICATENAME_DESCRIPTOR.index -> builder.certificateName = deserializeString()
                // Read as epoch seconds: a JSON number 0 gives the start of the Unix epoch, and
                // 86400 gives one day later.
                CERTIFICATEUPLOADDATE_DESCRIPTOR.index -> builder.certificateUploadDate = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DISTRIBUTIONDOMAINNAME_DESCRIPTOR.index -> builder.distributionDomainName = deserializeString()
                DISTRIBUTIONHOSTEDZONEID_DESCRIPTOR.index -> builder.distributionHostedZoneId = deserializeString()
                DOMAINNAME_DESCRIPTOR.index -> builder.domainName = deserializeString()
                DOMAINNAMEARN_DESCRIPTOR.index -> builder.domainNameArn = deserializeString()
                DOMAINNAMEID_DESCRIPTOR.index -> builder.domainNameId = deserializeString()
                // Enum keys arrive as plain strings and fromValue converts them. How a string
                // outside the known values is treated depends on each enum type.
                DOMAINNAMESTATUS_DESCRIPTOR.index -> builder.domainNameStatus = DomainNameStatus.fromValue(deserializeString())
                DOMAINNAMESTATUSMESSAGE_DESCRIPTOR.index -> builder.domainNameStatusMessage = deserializeString()
                ENDPOINTACCESSMODE_DESCRIPTOR.index -> builder.endpointAccessMode = EndpointAccessMode.fromValue(deserializeString())
                // Passing the outer deserializer lets the helper consume the whole nested object,
                // so the loop resumes at the key that follows it.
                ENDPOINTCONFIGURATION_DESCRIPTOR.index -> builder.endpointConfiguration = deserializeEndpointConfigurationDocument(deserializer)
                MANAGEMENTPOLICY_DESCRIPTOR.index -> builder.managementPolicy = deserializeString()
                MUTUALTLSAUTHENTICATION_DESCRIPTOR.index -> builder.mutualTlsAuthentication = deserializeMutualTlsAuthenticationDocument(deserializer)
                OWNERSHIPVERIFICATIONCERTIFICATEARN_DESCRIPTOR.index -> builder.ownershipVerificationCertificateArn = deserializeString()
                POLICY_DESCRIPTOR.index -> builder.policy = deserializeString()
                REGIONALCERTIFICATEARN_DESCRIPTOR.index -> builder.regionalCertificateArn = deserializeString()
                REGIONALCERTIFICATENAME_DESCRIPTOR.index -> builder.regionalCertificateName = deserializeString()
                REGIONALDOMAINNAME_DESCRIPTOR.index -> builder.regionalDomainName = deserializeString()
                REGIONALHOSTEDZONEID_DESCRIPTOR.index -> builder.regionalHostedZoneId = deserializeString()
                ROUTINGMODE_DESCRIPTOR.index -> builder.routingMode = RoutingMode.fromValue(deserializeString())
                SECURITYPOLICY_DESCRIPTOR.index -> builder.securityPolicy = SecurityPolicy.fromValue(deserializeString())
                // An empty JSON object gives an empty map rather than leaving tags unset. Example:
                // {"env":"prod"} gives a map with one entry, env to prod.
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                    val map0 = mutableMapOf<String, String>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        // A null value for any entry aborts the whole body with
                        // DeserializationException, so no partially filled map is kept.
                        val v0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                        map0[k0] = v0
                    }
                    map0
                }
                // The end of the object is the only way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
