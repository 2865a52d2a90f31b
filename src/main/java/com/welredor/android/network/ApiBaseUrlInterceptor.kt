package com.welredor.android.network

import com.welredor.android.config.ConfigProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Sends each API request to the base URL currently set (ConfigProvider.getApiBaseUrl), keeping its
 * path and query. With no base URL set the request fails as a network error, so what it carried
 * stays stored for later.
 */
internal class ApiBaseUrlInterceptor(private val configProvider: ConfigProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val base = configProvider.apiBaseUrl?.toHttpUrlOrNull() ?: throw IOException("Welredor API base URL is not set")
        val url = chain.request().url
        val target = base.newBuilder()
            .addEncodedPathSegments(url.encodedPath.removePrefix("/"))
            .encodedQuery(url.encodedQuery)
            .build()
        return chain.proceed(chain.request().newBuilder().url(target).build())
    }

    companion object {
        /** Retrofit's base URL; the interceptor replaces its host with the configured one. */
        const val PLACEHOLDER_BASE_URL = "http://welredor.invalid/"
    }
}
