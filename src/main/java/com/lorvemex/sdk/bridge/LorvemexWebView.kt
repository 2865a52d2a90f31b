package com.lorvemex.sdk.bridge

import android.content.Context
import android.util.Log
import android.webkit.WebView
import com.lorvemex.sdk.Lorvemex
import com.lorvemex.sdk.Runtime
import com.lorvemex.sdk.WebView_Interface
import java.util.UUID

/**
 * Intercepts loadDataWithBaseURL so HTML can be scanned and possibly injected before the original
 * call runs.
 */
abstract class LorvemexWebView protected constructor(context: Context) : WebView(context) {
    override fun loadDataWithBaseURL(
        baseUrl: String?,
        originalHTMLString: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        var timestamp: Long = 0
        var success = false
        var actualData = originalHTMLString
        try {
            // The active instance is scanned; a pending-only instance passes the original HTML
            // through without scanning.
            val activeInstance = Lorvemex.activeInstance
            if (activeInstance == null) {
                // Only a pending instance: call through without scanning
                val pendingInstance = Lorvemex.pendingInstance
                if (pendingInstance == null) {
                    Log.e("LorvemexSDK", "missing instance on ildwbu")
                    success = false
                } else {
                    val pendingTimestamp = pendingInstance.instance.activeHooksValue()
                    if (pendingTimestamp != null) {
                        timestamp = pendingTimestamp
                        Log.w("LorvemexSDK", "passby ildwbu")
                        success = true
                    } else {
                        Log.e("LorvemexSDK", "error ildwbu")
                        success = false
                    }
                }
            } else {
                val lorvemex = activeInstance.instance
                val activeTimestamp = lorvemex.activeHooksValue()
                if (activeTimestamp != null) {
                    timestamp = activeTimestamp
                    when (val method = lorvemex.getWebViewScript(this, baseUrl)) {
                        is InjectionMethod.HtmlMethod -> {
                            // The injected script needs JavaScript and the bridge interface, so
                            // both are enabled before the HTML is rewritten.
                            settings.javaScriptEnabled = true
                            addJavascriptInterface(WebView_Interface(this), jsInterfaceName)
                            actualData = method.injection.injectScript(originalHTMLString)
                        }
                        else -> {
                        }
                    }
                    success = true
                } else {
                    Log.e("LorvemexSDK", "error ldwbu")
                    success = false
                }
            }
        } catch (e: Exception) {
            Log.e("LorvemexSDK", "error in ldwbu")
            // A timestamp of zero with success false skips the original call entirely.
            timestamp = 0
            success = false
        }
        // On any failure the original load is never invoked, so the page does not load.
        if (success) {
            try {
                // Pausing keeps the nested loadDataWithBaseURL call under Swizzle from re-entering
                // this override.
                Runtime.pauseHook(timestamp)
                when (Runtime.getOriginalCallPolicy(timestamp)) {
                    Runtime.OriginalCallPolicy.Swizzle ->
                        super.loadDataWithBaseURL(baseUrl, actualData, mimeType, encoding, historyUrl)
                    Runtime.OriginalCallPolicy.DirectFromJNI ->
                        Runtime.nativeInvokeCallOriginalVoidMethod(timestamp, this, baseUrl, actualData, mimeType, encoding, historyUrl)
                    else ->
                        {}
                }
                // Skipped if the call throws, which leaves the hook paused.
                Runtime.unpauseHook(timestamp)
            } catch (e: Throwable) {
                Log.e("LorvemexSDK", "error call ldwbu")
            }
        }
    }

    companion object {
        /**
         * A random suffix per process keeps the interface name unpredictable; UUID text has no
         * quotes, so that replace has no effect.
         */
        val jsInterfaceName =
            "cfnt" + UUID.randomUUID().toString().replace("-", "").replace("'", "")
    }
}
