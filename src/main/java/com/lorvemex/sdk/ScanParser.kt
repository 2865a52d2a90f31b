package com.lorvemex.sdk

import com.lorvemex.sdk.Serializers.Parser.decodeBase64StringToBytes
import com.lorvemex.sdk.Serializers.Parser.decodeBytesToUtf8String
import com.lorvemex.sdk.Serializers.Parser.encodeBytesToBase64Bytes
import com.lorvemex.sdk.Serializers.Parser.encodeStringToUtf8Bytes
import kotlinx.serialization.StringFormat

/**
 * Encoding of the messages exchanged with the scanning page and the metrics server: JSON text,
 * carried as UTF-8 bytes, which travel Base64-encoded.
 */
internal object ScanParser {
    fun format(): StringFormat = Serializers.json

    fun encodeString(string: String): Result<ByteArray, LorvemexError> = Serializers.json.encodeStringToUtf8Bytes(string)

    fun decodeBytes(data: ByteArray): Result<String, LorvemexError> = Serializers.json.decodeBytesToUtf8String(data)

    fun encodeBytes(data: ByteArray): Result<ByteArray, LorvemexError> = Serializers.json.encodeBytesToBase64Bytes(data)

    fun decode(payload: String): Result<ByteArray, LorvemexError> = Serializers.json.decodeBase64StringToBytes(payload)
}
