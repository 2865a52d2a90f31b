/*
 * Says how an integration is set up: either disabled, using one shared instance, or a URL with an
 * enabled flag.
 */
package com.lorvemex.sdk.bridge

import java.net.URL

internal sealed class IntegrationSample {
    internal class DisabledSample : IntegrationSample() {
        companion object {
            val instance = DisabledSample()
        }
    }

    internal class UrlSample(val url: URL, val enabled: Boolean) : IntegrationSample()
}
