package com.lorvemex.sdk

import com.lorvemex.sdk.Serializers.Parser.compileRegexPattern
import java.net.URL
import java.util.regex.Pattern
import kotlinx.serialization.KSerializer

internal class Utils {
    object PatternCompiler {
        fun compileRegexPattern(regexPattern: String): Result<Pattern, LorvemexError> =
            Serializers.json.compileRegexPattern(regexPattern)
    }

    object PropertyIdSerializer : KSerializer<PropertyId> by Serializers.PropertyIdSerializer

    object URLSerializer : KSerializer<URL> by Serializers.UrlSerializer
}
