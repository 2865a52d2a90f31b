package com.lorvemex.sdk.bridge

/**
 * Version of the config format this SDK reads; it names the config path on the CDN.
 */
class ConfigCdnFormat {
    val value = "v1"
}
