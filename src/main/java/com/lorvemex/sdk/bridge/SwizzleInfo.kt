package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Runtime

/**
 * The outcome of installing the WebView hook; status is read live, so a reverted hook shows as
 * inactive.
 */
class SwizzleInfo(val swizzleResult: Runtime.SwizzleResult) {
    val status: Runtime.HooksStatus get() = Runtime.hooksStatus(swizzleResult)
}
