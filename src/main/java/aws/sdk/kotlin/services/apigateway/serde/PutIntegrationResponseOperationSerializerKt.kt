package aws.sdk.kotlin.services.apigateway.serde

import aws.sdk.kotlin.services.apigateway.model.PutIntegrationResponseRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializePutIntegrationResponseOperationBody(context: ExecutionContext, input: PutIntegrationResponseRequest): ByteArray {
    val serializer = JsonSerializer()
    val CONTENTHANDLING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum,
        JsonSerialName("contentHandling"))
    val RESPONSEPARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map,
        JsonSerialName("responseParameters"))
    val RESPONSETEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map,
        JsonSerialName("responseTemplates"))
    val SELECTIONPATTERN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,
        JsonSerialName("selectionPattern"))
    // Only fields registered here can be written by the struct block below, so a new field needs
    // both a descriptor and an entry here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONTENTHANDLING_DESCRIPTOR)
        field(RESPONSEPARAMETERS_DESCRIPTOR)
        field(RESPONSETEMPLATES_DESCRIPTOR)
        field(SELECTIONPATTERN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum goes out as its wire string via value; a null value omits the field.
        input.contentHandling?.let {
            field(CONTENTHANDLING_DESCRIPTOR, it.value)
        }
    
        // A null map leaves the key out entirely, while an empty map still writes an empty JSON
        // object.
        if (input.responseParameters != null) {
            mapField(RESPONSEPARAMETERS_DESCRIPTOR) {
        
                input.responseParameters?.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
    
        if (input.responseTemplates != null) {
            mapField(RESPONSETEMPLATES_DESCRIPTOR) {
        
                input.responseTemplates?.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
    
        input.selectionPattern?.let {
            field(SELECTIONPATTERN_DESCRIPTOR, it)
        }
    }
    // With every input field null, this is an empty JSON object.
    return serializer.toByteArray()
}
