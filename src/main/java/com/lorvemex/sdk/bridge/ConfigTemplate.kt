package com.lorvemex.sdk.bridge

class ConfigTemplate(
    val text: String,
) {
    fun replaceSettings(config: String): String {
        // Only the quoted placeholder '$lorvemex_settings', quotes included, is replaced, so the
        // config text lands unquoted.
        return text.replace("'\$lorvemex_settings'", config)
    }
}
