package com.lorvemex.sdk

import kotlinx.serialization.Serializable

@Serializable(with = IntegrationScriptVersionSerializer::class)
class IntegrationScriptVersion(val value: String) {
    companion object {
        fun create(value: String): IntegrationScriptVersion = IntegrationScriptVersion(value)
        /**
         * create() does no validation; EMPTY holds twelve zero digits.
         */
        val EMPTY = create("000000000000")
    }
}
