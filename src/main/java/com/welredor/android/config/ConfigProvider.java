package com.welredor.android.config;

import io.reactivex.Observable;

/**
 * The SDK's configuration. A Java interface because Kotlin callers use both
 * provider.configuration and provider.getConfiguration().
 */
public interface ConfigProvider {
    Observable<Configuration> getConfiguration();

    /** Base URL of the API (the setting api_base_url), or null when not set. */
    String getApiBaseUrl();
}
