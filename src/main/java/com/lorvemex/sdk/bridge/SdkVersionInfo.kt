package com.lorvemex.sdk.bridge

/**
 * Holds the same version string as SdkVersion.
 */
class SdkVersionInfo {
    val version = "5.0.3"
}
