package com.ap.philly.Global;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Debug-menu settings and the service addresses the app calls, kept in their own preferences file.
 * Every getter reads the stored value, falling back to the production default; passing true to a
 * URL getter returns the default itself. A run or a test points the app at other servers by
 * writing KEY_BASE_URL / KEY_GRAPHQL_URL / KEY_AUTH0_BASE_URL into PREF_NAME.
 */
public class PrefsDebugModeManager {

    public static final String PREF_NAME = "philly_debug_mode_pref";
    public static final String KEY_BASE_URL = "base_url";
    public static final String KEY_GRAPHQL_URL = "graphql_url";
    public static final String KEY_AUTH0_BASE_URL = "auth0_base_url";

    private static final String DEFAULT_BASE_URL = "http://mobileapicdn.newsapp.example/";
    private static final String DEFAULT_GRAPHQL_URL = "https://apigw.publisher.example/";
    private static final String DEFAULT_AUTH0_BASE_URL = "login.publisher.example";

    private static PrefsDebugModeManager instance;

    public static PrefsDebugModeManager getInstance() {
        if (instance == null)
            instance = new PrefsDebugModeManager();
        return instance;
    }

    // Read on every call, so values written by a debug screen (or a test) apply at once.
    private SharedPreferences pref() {
        return PhillyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getBaseUrlPreference(boolean defaultValue) {
        return defaultValue ? DEFAULT_BASE_URL : pref().getString(KEY_BASE_URL, DEFAULT_BASE_URL);
    }

    public String getGraphQlUrlPreference(boolean defaultValue) {
        return defaultValue ? DEFAULT_GRAPHQL_URL : pref().getString(KEY_GRAPHQL_URL, DEFAULT_GRAPHQL_URL);
    }

    public String getAuth0BaseUrlPreference(boolean defaultValue) {
        return defaultValue ? DEFAULT_AUTH0_BASE_URL : pref().getString(KEY_AUTH0_BASE_URL, DEFAULT_AUTH0_BASE_URL);
    }

    public String getAuth0ClientIdPreference() {
        return pref().getString("auth0_client_id", "YOUR_AUTH0_CLIENT_ID");
    }

    public String getAuth0ConnectionPreference() {
        return pref().getString("auth0_connection", "Username-Password-Authentication");
    }

    public boolean isDebugModeEnable() {
        return pref().getBoolean("debug_mode_enable", false);
    }

    public boolean isQaVariant() {
        return pref().getBoolean("qa_variant", false);
    }

    /** A Play subscription state to simulate, e.g. "SUBSCRIPTION_IN_GRACE_PERIOD"; empty for none. */
    public String getIAPStatus() {
        return pref().getString("iap_status", "");
    }

    public boolean isABDayPassEnable() {
        return pref().getBoolean("ab_daypass_enable", false);
    }

    public String getCacheExpiredDate() {
        return pref().getString("cache_expired_date", "-1");
    }

    /** Number of opened articles after which the rating module shows. */
    public String getRatingModulesPreference() {
        return pref().getString("rating_modules", "3");
    }

    /** Minutes in background after which cached content is reset. */
    public String getTimeResetDataPreference() {
        return pref().getString("time_reset_data", "30");
    }

    public boolean isEnableArticleAds() {
        return pref().getBoolean("enable_article_ads", true);
    }

    public boolean isEnableDemoArticles() {
        return pref().getBoolean("enable_demo_articles", false);
    }

    public boolean isWelredorEnable() {
        return pref().getBoolean("welredor_enable", false);
    }
}
