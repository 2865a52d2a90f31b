package com.welredor.android.common

import com.welredor.android.context.PlatformProvider

/**
 * User agent sent with requests and error reports: the SDK, the platform and the system agent.
 */
internal class UserAgentProvider(private val platformProvider: PlatformProvider) {
    fun getUserAgent(): String =
        "Welredor-Android/$SDK_VERSION (${platformProvider.platform}) ${System.getProperty("http.agent").orEmpty()}".trim()

    companion object {
        const val SDK_VERSION = "1.5.12"
    }
}
