package com.lorvemex.sdk

import com.lorvemex.sdk.Serializers.Parser.decodeBytesToUtf8String
import com.lorvemex.sdk.Serializers.Parser.encodeBytesToBase64String
import com.lorvemex.sdk.Serializers.Parser.encodeStringToUtf8Bytes
import com.lorvemex.sdk.Serializers.Parser.toJsonInt
import com.lorvemex.sdk.Serializers.Parser.toJsonObject
import com.lorvemex.sdk.Serializers.Parser.toJsonString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The Serializers.Parser helpers bound to the shared Json instance, for code that builds reports
 * and reads downloaded bodies.
 */
internal object Parser {
    val json: Json get() = Serializers.json

    fun toJsonString(string: String): JsonPrimitive = json.toJsonString(string)

    fun toJsonInt(value: Int): JsonPrimitive = json.toJsonInt(value)

    fun toJsonNull(): JsonNull = JsonNull

    fun toJsonObject(map: Map<String, JsonElement>): JsonObject = json.toJsonObject(map)

    fun encodeStringToUtf8Bytes(string: String): Result<ByteArray, LorvemexError> = json.encodeStringToUtf8Bytes(string)

    fun encodeBytesToBase64String(data: ByteArray): Result<String, LorvemexError> = json.encodeBytesToBase64String(data)

    fun decodeBytesToUtf8String(data: ByteArray): Result<String, LorvemexError> = json.decodeBytesToUtf8String(data)

    /**
     * A LorvemexError thrown by one of the custom serializers is passed on as it is; any other
     * decoding failure becomes ParserDecodingError.
     */
    inline fun <reified T> decodeFromString(string: String): Result<T, LorvemexError> = try {
        Result.Success(json.decodeFromString<T>(string))
    } catch (error: LorvemexError) {
        Result.Failure(error)
    } catch (error: Throwable) {
        Result.Failure(LorvemexError.ParserDecodingError(error.message ?: ""))
    }
}
