package com.lorvemex.sdk.bridge

internal sealed class ScanResult {
    class Scan(val options: NativeInterface) : ScanResult()
    object Skip : ScanResult()
}
