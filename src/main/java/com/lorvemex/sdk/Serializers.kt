/*
 * Provides the shared JSON configuration and the custom kotlinx.serialization serializers that
 * store SDK value types as bare JSON strings or doubles. Each deserialize method reads a primitive
 * through a Parser helper. It may then transform or check the value, for example by
 * percent-escaping it, compiling a regex, validating a PropertyId or parsing a URL, before
 * building the type. Each serialize method writes the primitive back. The Parser helpers catch
 * every Throwable and return it as a Result.Failure holding a LorvemexError. The serializers turn
 * these failures into thrown errors, because a KSerializer can only return a value or throw.
 */
package com.lorvemex.sdk

import android.net.Uri
import android.util.Base64
import com.lorvemex.sdk.Serializers.Parser.compileRegexPattern
import com.lorvemex.sdk.Serializers.Parser.decodeDouble
import com.lorvemex.sdk.Serializers.Parser.decodeString
import com.lorvemex.sdk.Serializers.Parser.encodeDouble
import com.lorvemex.sdk.Serializers.Parser.encodeString
import com.lorvemex.sdk.Serializers.Parser.percentEscapePath
import java.net.URL
import java.util.regex.Pattern
import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonElement

internal object Serializers {
    /**
     * This one instance backs stringFormat, defaultJson and every serializer below. A change to
     * its settings therefore affects all SDK encoding and decoding at once.
     */
    val json = Json {
        /*
          Unknown fields are ignored instead of failing decoding
         */
        ignoreUnknownKeys = true
    }

    /**
     * Built once and shared through the Json.emptyJsonObject extension, so callers reuse this
     * instance instead of allocating new empty maps.
     */
    val emptyJsonObject = JsonObject(emptyMap())

    /**
     * Refers to the package-level Parser, not the nested Serializers.Parser below. The two UTF-8
     * helpers that follow delegate to it.
     */
    val parser = com.lorvemex.sdk.Parser

    /**
     * Exposes the configured Json through the general StringFormat interface, so callers depend
     * only on string encode and decode.
     */
    fun stringFormat(): StringFormat = json

    fun encodeStringToUtf8Bytes(string: String): Result<ByteArray, LorvemexError> = parser.encodeStringToUtf8Bytes(string)

    fun decodeBytesToUtf8String(data: ByteArray): Result<String, LorvemexError> = parser.decodeBytesToUtf8String(data)

    object JsonPrimitives {
        // with(Parser) brings the Json extension into scope. A null input yields null rather than
        // a JSON null, so callers can leave the field out.
        fun fromBoolean(value: Boolean?): JsonPrimitive? = with(Parser) { json.toJsonBoolean(value) }
    }

    object IntegrationScriptVersionSerializer : KSerializer<IntegrationScriptVersion> {
        /**
         * The Java class name is the serial name, and kind STRING tells the format to expect a
         * plain string rather than an object.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(IntegrationScriptVersion::class.java.getName(), PrimitiveKind.STRING)
        /**
         * The decoded text is percent-escaped before it is wrapped, so "a/b c" becomes
         * "a%2Fb%20c". A failure in either step is wrapped as
         * IntegrationScriptVersionDecodingFailed with the inner description.
         */
        override fun deserialize(decoder: Decoder): IntegrationScriptVersion = when (val parse = json.decodeString(decoder)) {
            is Result.Success -> when (val percentEscaped = json.percentEscapePath(parse.value)) {
                is Result.Success -> IntegrationScriptVersion.of(percentEscaped.value)
                is Result.Failure -> throw LorvemexError.IntegrationScriptVersionDecodingFailed(percentEscaped.error.description)
            }
            is Result.Failure -> throw LorvemexError.IntegrationScriptVersionDecodingFailed(parse.error.description)
        }
        // Encoding failures are rethrown as the underlying LorvemexError unchanged, whereas decode
        // failures are each wrapped in a type-specific error.
        override fun serialize(encoder: Encoder, value: IntegrationScriptVersion) = when (val encode = json.encodeString(encoder, value.value)) {
            is Result.Success -> Unit
            is Result.Failure -> throw encode.error
        }
    }

    object UrlRegexSerializer : KSerializer<Exclusion.EnvironmentMatching.URLRegex> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(Exclusion.EnvironmentMatching.URLRegex::class.java.getName(), PrimitiveKind.STRING)
        /**
         * The string is compiled at decode time, so an invalid pattern such as "(" fails here, not
         * later during matching. Both read and compile failures become
         * EnvironmentMatchingURLRegexDecodingFailed.
         */
        override fun deserialize(decoder: Decoder): Exclusion.EnvironmentMatching.URLRegex = when (val decode = json.decodeString(decoder)) {
            is Result.Success -> when (val pattern = json.compileRegexPattern(decode.value)) {
                is Result.Success -> Exclusion.EnvironmentMatching.URLRegex(pattern.value)
                is Result.Failure -> throw LorvemexError.EnvironmentMatchingURLRegexDecodingFailed(pattern.error.description)
            }
            is Result.Failure -> throw LorvemexError.EnvironmentMatchingURLRegexDecodingFailed(decode.error.description)
        }
        /**
         * Writes the pattern's source text, which is what deserialize compiles again when reading.
         */
        override fun serialize(encoder: Encoder, value: Exclusion.EnvironmentMatching.URLRegex) = when (val encode = json.encodeString(encoder, value.regex.pattern())) {
            is Result.Success -> Unit
            is Result.Failure -> throw encode.error
        }
    }

    object TimeIntervalSerializer : KSerializer<TimeInterval> {
        /**
         * Kind DOUBLE means the value appears in JSON as a bare number of seconds, for example
         * 1.5.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(TimeInterval::class.java.getName(), PrimitiveKind.DOUBLE)
        /**
         * A JSON 1.5 passes straight to TimeInterval.of(1.5). This serializer applies no range
         * check of its own.
         */
        override fun deserialize(decoder: Decoder): TimeInterval = when (val parse = json.decodeDouble(decoder)) {
            is Result.Success -> TimeInterval.of(parse.value)
            is Result.Failure -> throw LorvemexError.TimeIntervalDecodingFailed(parse.error.description)
        }
        /**
         * Writes the seconds field. It is the same unit that deserialize reads.
         */
        override fun serialize(encoder: Encoder, value: TimeInterval) = when (val encode = json.encodeDouble(encoder, value.seconds)) {
            is Result.Success -> Unit
            is Result.Failure -> throw encode.error
        }
    }

    object PropertyIdSerializer : KSerializer<PropertyId> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(PropertyId::class.java.getName(), PrimitiveKind.STRING)
        /**
         * The validation result only gates the step. PropertyId.of receives the original decoded
         * string, not the validated value.
         */
        override fun deserialize(decoder: Decoder): PropertyId = when (val parse = json.decodeString(decoder)) {
            is Result.Success -> when (val uuid = PropertyId.validate(parse.value)) {
                is Result.Success -> PropertyId.of(parse.value)
                is Result.Failure -> throw LorvemexError.PropertyIdDecodingFailed(uuid.error.description)
            }
            is Result.Failure -> throw LorvemexError.PropertyIdDecodingFailed(parse.error.description)
        }
        override fun serialize(encoder: Encoder, value: PropertyId) = when (val encode = json.encodeString(encoder, value.value)) {
            is Result.Success -> Unit
            is Result.Failure -> throw encode.error
        }
    }

    object UrlSerializer : KSerializer<URL> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(URL::class.java.getName(), PrimitiveKind.STRING)
        override fun deserialize(decoder: Decoder): URL = when (val parse = json.decodeString(decoder)) {
            is Result.Success -> {
                try {
                    URL(parse.value)
                } catch (e: Throwable) {
                    // The exception message becomes the error's description. When the message is
                    // null, an empty string is used instead.
                    throw LorvemexError.URLDecodingFailed(e.message ?: "")
                }
            }
            is Result.Failure -> throw LorvemexError.URLDecodingFailed(parse.error.description)
        }
        override fun serialize(encoder: Encoder, value: URL) = when (val encode = json.encodeString(encoder, value.toString())) {
            is Result.Success -> Unit
            is Result.Failure -> throw encode.error
        }
    }

    /**
     * Each helper runs one operation inside try/catch and maps any Throwable to a specific
     * LorvemexError, so failures surface as Result values.
     */
    object Parser {
        fun Json.decodeBase64StringToBytes(payload: String): Result<ByteArray, LorvemexError> {
            return try {
                // NO_WRAP means input and output carry no line breaks. This matches the encoders
                // below, so their output decodes here again.
                Result.Success(Base64.decode(payload, Base64.NO_WRAP))
            } catch (e: Throwable) {
                // The failing payload is kept in the error to help diagnose bad input.
                Result.Failure(LorvemexError.ParserDecodingBase64StringToDataFailed(payload, e.message ?: ""))
            }
        }

        /**
         * On failure, the raw bytes are Base64-encoded before going into the error, so the
         * description holds readable text instead of arbitrary binary.
         */
        fun Json.decodeBytesToUtf8String(data: ByteArray): Result<String, LorvemexError> {
            return try {
                Result.Success(String(data))
            } catch (e: Throwable) {
                val base64Encoded = Base64.encode(data, Base64.NO_WRAP)
                // A nested try keeps a second failure from escaping. If converting the Base64
                // bytes fails, that error's message is used as the description.
                val debugDescription = try { base64Encoded.toString(Charsets.UTF_8) } catch (e2: Throwable) { e2.message ?: "" }
                Result.Failure(LorvemexError.ParserDecodingDataToUTF8Failed(debugDescription, e.message ?: ""))
            }
        }

        /**
         * Encodes with explicit UTF-8 rather than the platform default, so the same string always
         * yields the same bytes.
         */
        fun Json.encodeStringToUtf8Bytes(string: String): Result<ByteArray, LorvemexError> {
            return try {
                Result.Success(string.toByteArray(Charsets.UTF_8))
            } catch (e: Throwable) {
                return Result.Failure(LorvemexError.ParserEncodingUTF8ToDataFailed(string, e.message ?: ""))
            }
        }

        /**
         * Returns the Base64 text as a String. The next helper returns the same encoding as raw
         * bytes.
         */
        fun Json.encodeBytesToBase64String(data: ByteArray): Result<String, LorvemexError> {
            return try {
                Result.Success(Base64.encodeToString(data, Base64.NO_WRAP))
            } catch (e: Throwable) {
                Result.Failure(LorvemexError.ParserEncodingBase64DataToStringFailed(e.message ?: ""))
            }
        }

        fun Json.encodeBytesToBase64Bytes(data: ByteArray): Result<ByteArray, LorvemexError> {
            return try {
                Result.Success(Base64.encode(data, Base64.NO_WRAP))
            } catch (e: Throwable) {
                Result.Failure(LorvemexError.ParserEncodingBase64DataToDataFailed(e.message ?: ""))
            }
        }

        fun Json.percentEscapePath(string: String): Result<String, LorvemexError> {
            return try {
                // Android's Uri.encode escapes every character outside letters, digits and the
                // listed set. '/' is not in that set, so it becomes %2F. ':' and '@' stay as they
                // are.
                Result.Success(Uri.encode(string, "-._~!\$&\'()*+,;=:@"))
            } catch (e: Throwable) {
                Result.Failure(LorvemexError.ParserPercentEscapingPathFailed(string, e.message ?: ""))
            }
        }

        /**
         * The pattern is compiled with no flags. A PatternSyntaxException is kept as
         * ParserRegexCreationFailed together with the source pattern.
         */
        fun Json.compileRegexPattern(regexPattern: String): Result<Pattern, LorvemexError> {
            return try {
                Result.Success(Pattern.compile(regexPattern))
            } catch (e: Throwable) {
                Result.Failure(LorvemexError.ParserRegexCreationFailed(regexPattern, e.message ?: ""))
            }
        }

        /**
         * This catches whatever the decoder throws when the current value cannot be read as a
         * string. The error records String::class as the expected type.
         */
        fun Json.decodeString(decoder: Decoder): Result<String, LorvemexError> {
            return try {
                Result.Success(decoder.decodeString())
            } catch (e: Throwable) {
                Result.Failure(LorvemexError.ParserDecodeSingleValueInvalidInputType(e.message ?: "", String::class))
            }
        }

        /**
         * This is the encode-side counterpart. Failures here are the errors the serializers
         * rethrow unchanged.
         */
        fun Json.encodeString(encoder: Encoder, string: String): Result<Nothing, LorvemexError> {
            return try {
                encoder.encodeString(string)
                Result.Success(Nothing)
            } catch (e: Throwable) {
                Result.Failure(LorvemexError.ParserEncodeSingleValueInvalidInputType(e.message ?: "", String::class))
            }
        }

        /**
         * Same as decodeString, but reads a double and records Double::class in the error.
         */
        fun Json.decodeDouble(decoder: Decoder): Result<Double, LorvemexError> {
            return try {
                Result.Success(decoder.decodeDouble())
            } catch (e: Throwable) {
                Result.Failure(LorvemexError.ParserDecodeSingleValueInvalidInputType(e.message ?: "", Double::class))
            }
        }

        fun Json.encodeDouble(encoder: Encoder, double: Double): Result<Nothing, LorvemexError> {
            return try {
                encoder.encodeDouble(double)
                Result.Success(Nothing)
            } catch (e: Throwable) {
                Result.Failure(LorvemexError.ParserEncodeSingleValueInvalidInputType(e.message ?: "", Double::class))
            }
        }

        fun Json.toJsonInt(value: Int): JsonPrimitive {
            return JsonPrimitive(value)
        }

        /**
         * Maps a nullable Boolean to a JSON literal and keeps null as Kotlin null, so callers can
         * omit the field.
         */
        fun Json.toJsonBoolean(value: Boolean?): JsonPrimitive? {
            return when (value) {
                null -> null
                true -> JsonPrimitive(true)
                false -> JsonPrimitive(false)
            }
        }

        fun Json.toJsonString(string: String): JsonPrimitive {
            return JsonPrimitive(string)
        }

        fun Json.toJsonObject(map: Map<String, JsonElement>): JsonObject {
            return JsonObject(map)
        }

        /**
         * Any Json receiver returns the single shared empty object held by Serializers.
         */
        val Json.emptyJsonObject get() = Serializers.emptyJsonObject

        /**
         * Returns the shared configured instance whatever the receiver is, so these settings are
         * used even when the call is made on a different Json.
         */
        val Json.defaultJson get() = Serializers.json
    }
}
