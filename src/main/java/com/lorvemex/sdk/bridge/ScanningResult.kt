package com.lorvemex.sdk.bridge

import java.net.URL

internal sealed class ScanningResult {
    class Scanned(val url: URL?, val isOneOff: Boolean) : ScanningResult()
    object NotScanned : ScanningResult()
}
