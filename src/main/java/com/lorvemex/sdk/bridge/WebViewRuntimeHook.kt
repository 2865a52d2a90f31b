package com.lorvemex.sdk.bridge

import android.content.Context

/**
 * Hook class for WebView.loadDataWithBaseURL: its implementation is the scanning override of
 * LorvemexWebView.
 */
internal abstract class WebViewRuntimeHook(context: Context) : LorvemexWebView(context)
