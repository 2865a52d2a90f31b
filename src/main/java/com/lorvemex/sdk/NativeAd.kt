/*
 * Sealed wrapper for native ad objects; GMA holds its object untyped.
 */
package com.lorvemex.sdk

@LorvemexAPI
sealed class NativeAd {
    @LorvemexAPI
    class GMA(val nativeAdObject: Any) : NativeAd()
}
