/*
 * Builds the JavaScript object text that a WebView page calls to send debug, error and one-off
 * scan result messages into the native bridge. Each of the three functions forwards its argument
 * to the same method on the interface named by WebViewBridge.jsInterfaceName().
 */
package com.lorvemex.sdk.bridge

internal class BridgeScript(val script: String) {

    internal object ScriptFactory {
        fun create(isOneOffEnabled: Boolean): BridgeScript {
            // When isOneOffEnabled is false this is empty, so postOneOffScanResultMessage has an
            // empty body and page calls to it do nothing.
            val scanResultBlock =
                if (isOneOffEnabled) {
                    "${WebViewBridge.jsInterfaceName()}.postOneOffScanResultMessage(payload);"
                } else ""

            return when (ScriptKind.WebView) {
                ScriptKind.WebView -> BridgeScript(
                    script = """{
	'postDebugMessage': function(str) {${WebViewBridge.jsInterfaceName()}.postDebugMessage(str);},
	'postWerrorMessage': function(payload) {${WebViewBridge.jsInterfaceName()}.postWerrorMessage(payload);},
	'postOneOffScanResultMessage': function(payload) {$scanResultBlock}
}
"""
                )
            }
        }
    }

    internal enum class ScriptKind {
        WebView
    }
}
