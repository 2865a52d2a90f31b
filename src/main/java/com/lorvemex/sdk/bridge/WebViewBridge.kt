package com.lorvemex.sdk.bridge

/**
 * Name under which LorvemexWebView adds the WebView_Interface to the page.
 */
internal object WebViewBridge {
    fun jsInterfaceName(): String = LorvemexWebView.jsInterfaceName
}
