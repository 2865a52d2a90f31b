/*
 * Exposes methods that page JavaScript in a WebView can call, handing message payloads to the
 * active Lorvemex instance. The WebView is held weakly, so the bridge does not keep it alive. Each
 * message is reposted to the main thread, and nothing happens if no instance is active or the view
 * is gone.
 */
package com.lorvemex.sdk

import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.lorvemex.sdk.bridge.MainThread
import java.lang.ref.WeakReference

internal class WebView_Interface(webView: WebView) {
    private val _webView : WeakReference<WebView> = WeakReference<WebView>(webView)

    @Suppress("UNUSED_PARAMETER")
    @JavascriptInterface
    fun postDebugMessage(message: String) {
        // Debug messages from the page are ignored.
    }

    @JavascriptInterface
    fun postWerrorMessage(payload: String) {
        try {
            // JavaScript interface calls arrive on the WebView's bridge thread, not the main
            // thread, so the reference is read here and the work is posted.
            val wv = _webView.get()
            Lorvemex.getActiveInstance()?.let { active ->
                MainThread.post(object : Runnable {
                    override fun run() {
                        // The outer try only covers posting the runnable, so errors thrown later
                        // when it runs need their own catch.
                        try {
                            wv?.let { active.instance.scanWebView(it, payload) }
                        } catch (err: Throwable) {
                            Log.e("Lorvemex", "Unexpected error $err")
                        }
                    }
                })
            }
        } catch (err: Throwable) {
            Log.e("Lorvemex", "Unexpected error $err")
        }
    }

    @JavascriptInterface
    fun postOneOffScanResultMessage(payload: String) {
        try {
            val wv = _webView.get()
            Lorvemex.getActiveInstance()?.let { active ->
                MainThread.post(object : Runnable {
                    override fun run() {
                        try {
                            // Same path as postWerrorMessage, but the payload goes to
                            // submitOneOffScanResult instead.
                            wv?.let { active.instance.submitOneOffScanResult(it, payload) }
                        } catch (err: Throwable) {
                            Log.e("Lorvemex", "Unexpected error $err")
                        }
                    }
                })
            }
        } catch (err: Throwable) {
            Log.e("Lorvemex", "Unexpected error $err")
        }
    }

}
