package com.lorvemex.sdk.bridge

/**
 * A scan hands the page a native interface; one-off scans (native ad submissions) also get the
 * scan-result channel.
 */
internal object ScanOptions {
    fun create(isOneOff: Boolean): NativeInterface = NativeInterface.create(isOneOff)
}
