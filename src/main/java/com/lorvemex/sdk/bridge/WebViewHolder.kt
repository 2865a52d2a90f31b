/*
 * Keeps the SwizzleInfo from a WebView hook attempt in one object.
 */
package com.lorvemex.sdk.bridge

class WebViewHolder(
    val swizzleInfo: SwizzleInfo,
)
