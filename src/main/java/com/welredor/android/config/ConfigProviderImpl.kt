package com.welredor.android.config

import android.content.SharedPreferences
import io.reactivex.Observable

/**
 * Configuration from the SDK's settings (preferences file [PREFS_NAME]); unset values take the
 * defaults. The API base URL is read on every request, so a changed setting applies at once.
 */
internal class ConfigProviderImpl(private val prefs: SharedPreferences) : ConfigProvider {

    override fun getConfiguration(): Observable<Configuration> = Observable.fromCallable {
        Configuration(
            eventsCacheSizeLimit = prefs.getInt("events_cache_size_limit", 500),
            errorQuotaLimit = prefs.getInt("error_quota_limit", 10),
            errorQuotaPeriodInSeconds = prefs.getInt("error_quota_period_seconds", 3600)
        )
    }

    override fun getApiBaseUrl(): String? = prefs.getString(API_BASE_URL, null)

    companion object {
        const val PREFS_NAME = "com.welredor.android.settings"
        const val API_BASE_URL = "api_base_url"
    }
}
