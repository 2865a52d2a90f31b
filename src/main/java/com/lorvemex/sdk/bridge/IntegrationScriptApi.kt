package com.lorvemex.sdk.bridge

/**
 * Version of the integration script API this SDK speaks; it names the script path on the CDN.
 */
class IntegrationScriptApi {
    val value = "v1"
}
