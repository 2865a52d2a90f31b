/*
 * Builds JSON error and sample reports for the SDK to send. Each report has five JsonElement
 * fields: a fixed label, the source "InApp.Android", a message whose shape depends on the kind of
 * report, the encoded property id, and a tracking id derived from that property id. The
 * constructor is private, so the four companion builders are the only way to create a Werror.
 * Those builders never let an encoding failure of the property id or the Sampled value escape;
 * they substitute an empty JSON string or JSON null instead.
 */
package com.lorvemex.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/**
 * Every field is a raw JsonElement, so each builder decides its own JSON shape. The serial names
 * set the output keys, and "uh" carries the tracking id.
 */
@Serializable
internal class Werror private constructor(
    @SerialName("label")
    val label: JsonElement,
    @SerialName("src")
    val src: JsonElement,
    @SerialName("message")
    val message: JsonElement,
    @SerialName("property_id")
    val propertyId: JsonElement,
    @SerialName("uh")
    val uh: JsonElement,
) {

    companion object {

        /**
         * The message object bundles the payload that could not be sent with the error's code and
         * description, so the report is self-contained.
         */
        fun buildSubmissionFailedWerror(
            propertyId: PropertyId,
            failedPayload: String,
            error: LorvemexError.WerrorSubmissionFailed
        ): Werror {
            val label = Parser.toJsonString("ForwardWebPayload")
            val src = Parser.toJsonString("InApp.Android")
            val message = Parser.toJsonObject(mapOf(
                "payload" to Parser.toJsonString(failedPayload),
                "errorCode" to Parser.toJsonInt(error.code),
                "localizedErrorMessage" to Parser.toJsonString(error.description)
            ))
            // If the property id cannot be encoded, the report still goes out with "" in place of
            // the id.
            val serializedPropertyId = when (val result = jsonEncode<PropertyId>(propertyId)) {
                is Result.Success -> result.value
                is Result.Failure -> Parser.toJsonString("")
            }
            val trackingId = Parser.toJsonString(buildTrackingId(propertyId))
            return Werror(label, src, message, serializedPropertyId, trackingId)
        }

        fun buildSampledWerror(
            propertyId: PropertyId,
            sampled: Sampled,
        ): Werror {
            val label = Parser.toJsonString("InAppSample")
            val src = Parser.toJsonString("InApp.Android")
            // If Sampled cannot be encoded, the message becomes JSON null, while a property id
            // that fails to encode becomes an empty string.
            val message = when (val result = jsonEncode<Sampled>(sampled)) {
                is Result.Success -> result.value
                is Result.Failure -> Parser.toJsonNull()
            }
            val serializedPropertyId = when (val result = jsonEncode<PropertyId>(propertyId)) {
                is Result.Success -> result.value
                is Result.Failure -> Parser.toJsonString("")
            }
            val trackingId = Parser.toJsonString(buildTrackingId(propertyId))
            return Werror(label, src, message, serializedPropertyId, trackingId)
        }

        fun buildUnexpectedClassWerror(
            propertyId: PropertyId,
            theClass: Class<*>,
        ): Werror {
            val label = Parser.toJsonString("NativeIntegrationUnexpectedClass")
            val src = Parser.toJsonString("InApp.Android")
            // canonicalName is null for anonymous and local classes, so those classes are reported
            // with an empty class name.
            val className = theClass.canonicalName ?: ""
            val message = Parser.toJsonObject(mapOf(
                "className" to Parser.toJsonString(className)
            ))
            val serializedPropertyId = when (val result = jsonEncode<PropertyId>(propertyId)) {
                is Result.Success -> result.value
                is Result.Failure -> Parser.toJsonString("")
            }
            val trackingId = Parser.toJsonString(buildTrackingId(propertyId))
            return Werror(label, src, message, serializedPropertyId, trackingId)
        }

        fun buildUnexpectedScanWerror(
            propertyId: PropertyId,
            payload: String,
        ): Werror {
            val label = Parser.toJsonString("UnexpectedOneOffScan")
            val src = Parser.toJsonString("InApp.Android")
            val message = Parser.toJsonObject(mapOf(
                "payload" to Parser.toJsonString(payload)
            ))
            val serializedPropertyId = when (val result = jsonEncode<PropertyId>(propertyId)) {
                is Result.Success -> result.value
                is Result.Failure -> Parser.toJsonString("")
            }
            val trackingId = Parser.toJsonString(buildTrackingId(propertyId))
            return Werror(label, src, message, serializedPropertyId, trackingId)
        }

        // Base64 of the UTF-8 bytes of the property id plus a fixed suffix, prefixed with "wt_"
        fun buildTrackingId(propertyId: PropertyId): String {
            // The string goes through two fallible steps, UTF-8 bytes and then Base64. The fixed
            // suffix is appended before encoding, so it ends up inside the encoded text.
            val s = propertyId.value + "//in-app/:0x0"
            val result = Parser.encodeStringToUtf8Bytes(s)

            // This value stays if either step fails, giving "wt_not_established". The tracking id
            // is therefore never just the bare prefix.
            var trackingId = "not_established"
            when (result) {
                is Result.Success -> when (val encoded = Parser.encodeBytesToBase64String(result.value)) {
                    is Result.Success -> trackingId = encoded.value
                    is Result.Failure -> {}
                }
                is Result.Failure -> {}
            }
            return "wt_${trackingId}"
        }

        // Encodes a value to a JSON element, wrapping any failure as a LorvemexError
        private inline fun <reified T> jsonEncode(value: T): Result<JsonElement, LorvemexError> {
            return try {
                val json = Parser.json
                // The serializer is resolved from the reified type through typeOf. That requires
                // the function to be inline, and a type with no registered serializer throws here,
                // where the catch blocks below handle it.
                Result.Success(json.encodeToJsonElement(json.serializersModule.serializer(typeOf<T>()), value))
            } catch (error: LorvemexError) {
                Result.Failure(error)
            } catch (error: Throwable) {
                Result.Failure(LorvemexError.ParserEncodingError(error.message ?: ""))
            }
        }
    }

}
