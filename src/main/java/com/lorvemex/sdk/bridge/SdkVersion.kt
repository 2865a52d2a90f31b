package com.lorvemex.sdk.bridge

/**
 * Exposes the SDK version as a constant string.
 */
class SdkVersion {
    val version = "5.0.3"
}
