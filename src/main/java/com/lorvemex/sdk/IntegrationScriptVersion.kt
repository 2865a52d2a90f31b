/*
 * Wraps an integration script version string, with a custom serializer and a fixed EMPTY constant
 * that also serves as the default.
 */
package com.lorvemex.sdk

import com.lorvemex.sdk.Serializers.IntegrationScriptVersionSerializer
import kotlinx.serialization.Serializable

@Serializable(with = IntegrationScriptVersionSerializer::class)
class IntegrationScriptVersion(val value: String) {
    companion object {
        /**
         * Both create and of wrap the string unchanged, with no validation.
         */
        fun create(value: String): IntegrationScriptVersion = IntegrationScriptVersion(value)
        val EMPTY = create("000000000000")
        fun of(value: String): IntegrationScriptVersion = create(value)
        /** Used when the config names no script version. */
        val defaultVersion = EMPTY
    }
}
