/*
 * Holds the types for URL exclusion rules: two serializable policy names and a list of URL regexes
 * that a URL is matched against.
 */
package com.lorvemex.sdk

import com.lorvemex.sdk.Serializers.UrlRegexSerializer
import java.net.URL
import java.util.regex.Pattern
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class Exclusion {
    @Serializable
    enum class Policy {
        @SerialName("allow<-exclude<-include") AllowExcludeInclude,
        @SerialName("disallow<-include<-exclude") DisallowIncludeExclude
    }

    @Serializable
    class EnvironmentMatching(val urlRegexes: List<URLRegex>) {

        /**
         * A null URL never matches. Otherwise the URL matches if any regex is found anywhere in
         * its string form, because find() needs no full match.
         */
        fun matchesUrl(url: URL?): Boolean {
            if (url == null) return false
            val urlString = url.toString()
            return urlRegexes.any { it.matches(urlString) }
        }

        @Serializable(UrlRegexSerializer::class)
        class URLRegex(val regex: Pattern) {
            fun matches(string: String) = regex.matcher(string).find()
        }

        companion object {
            /**
             * Has no regexes, so matchesUrl always returns false.
             */
            val EMPTY = EnvironmentMatching(emptyList())
        }
    }
}
