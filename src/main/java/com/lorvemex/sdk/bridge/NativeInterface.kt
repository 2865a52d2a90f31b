package com.lorvemex.sdk.bridge

/**
 * The JavaScript object the scanning page uses to post back to the app's WebView_Interface.
 */
class NativeInterface private constructor(private val script: String) {
    fun getScript(): String = script

    companion object {
        fun create(isOneOffEnabled: Boolean): NativeInterface =
            NativeInterface(BridgeScript.ScriptFactory.create(isOneOffEnabled).script)
    }
}
