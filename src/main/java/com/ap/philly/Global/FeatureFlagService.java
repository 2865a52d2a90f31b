/*
 * Reads app behaviour switches and tuning numbers from Firebase Remote Config and turns each raw
 * value into a checked result with a fixed fallback. A single lazily created instance holds the
 * Remote Config handle that every query method reads. Numeric keys arrive as strings, pass digit
 * and range checks, and fall back to a default when empty or out of range. A few flags combine the
 * remote value with local or debug preferences. The day pass A/B check stores one random
 * percentage in preferences, so the outcome stays the same across launches.
 */
package com.ap.philly.Global;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Random;

public class FeatureFlagService {

    /**
     * Created on first call to getInstance; the constructor is public as well, but every instance
     * reads the same default FirebaseRemoteConfig singleton.
     */
    private static FeatureFlagService instance;
    /**
     * Lowest feed frequency accepted from remote config; smaller positive values fall back to each
     * method's default.
     */
    private final static int MIN_FREQUENCY = 3;

    /**
     * Set in the constructor; the query methods read this field directly and rely on it being
     * non-null.
     */
    private FirebaseRemoteConfig mFireBaseRemoteConfig;

    /**
     * Remote Config key names; entries without public are only reachable from this package.
     */
    public static final class REMOTE_CONFIG {
        public static final String AB_SPORTS_FOLLOW_BUTTON = "AB_Sports_Follow_Button";
        static final String AB_DAYPASS = "AB_DAYPASS";

        public static final String MINIMUM_VERSION = "minimum_version";
        public static final String MAINTENANCE_MODE = "maintenance_mode";
        public static final String MAINTENANCE_MODE_MESSAGE = "maintenance_mode_message";

        public static final String ADS_FEED_POSITION_FIRST = "ads_feed_position_first";
        public static final String ADS_FEED_FREQUENCY = "ads_feed_frequency";
        public static final String ADS_ARTICLE_FREQUENCY = "ads_article_frequency";
        public static final String HOME_CAROUSEL_STYLE = "home_carousel_style";
        public static final String NATIVO_FEED_POSITION_FIRST = "nativo_feed_position_first";
        public static final String ADS_ARTICLE_MAX = "ads_article_max";
        static final String ADS_FIRST_UNIT = "ads_first_unit";
        public static final String CUSTOM_FEED_ONBOARD_AUTOPRESENT = "custom_feed_onboard_autopresent";
        public static final String CUSTOM_FEED_ONBOARD_DESIGN = "custom_feed_onboard_design";

        public static final String HOME_CORONAVIRUS_ENTRYPOINT = "home_coronavirus_entrypoint";
        public static final String HOME_CORONAVIRUS_ENTRYPOINT_URL = "home_coronavirus_entrypoint_url";

        public static final String NEWSLETTER_SIGNUP_POSITION = "newsletter_signup_position";
        public static final String ARTICLE_CORONAVIRUS_DEETSBOX_MORE_URL = "article_coronavirus_deetsbox_more_url";

        public static final String FF_INAPP_PURCHASE = "FF_INAPP_PURCHASE";
        public static final String IAP_SUBCTA_FEED_FREQUENCY = "subcta_feed_frequency";
        public static final String IAP_SUBSCRIBE_BUTTON_TEXT = "iap_subscribe_button_text";
        public static final String IAP_SUBSCRIBE_BUTTON_TEXT_COLOR = "iap_subscribe_button_text_color";
        public static final String IAP_SUBSCRIBE_BUTTON_COLOR = "iap_subscribe_button_color";
        public static final String IAP_SUBSCRIBE_BUTTON_STROKE_COLOR = "iap_subscribe_button_stroke_color";

        public static final String HOME_ELECTION_ENTRYPOINT = "home_election_entrypoint";
        public static final String HOME_ELECTION_ENTRYPOINT_URL = "home_election_entrypoint_url";

        public static final String INTERNAL_BROWSER_KILL_SWITCH_VERSION = "internal_browser_kill_switch_version";
        public static final String INTERNAL_BROWSER_KILL_SWITCH_ON = "internal_browser_kill_switch_on";

        static final String FF_PREBID = "FF_PREBID";
        static final String FF_LORVEMEX = "FF_LORVEMEX";
        static final String FF_WELREDOR = "FF_WELREDOR";
        static final String FF_DAYPASS = "FF_DAYPASS";
        static final String FF_DELETE_MY_ACCOUNT ="FF_DELETE_MY_ACCOUNT";

        static final String FF_E_EDITION = "FF_E_EDITION";
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized FeatureFlagService getInstance() {
        if (instance == null) {
            instance = new FeatureFlagService();
        }
        return instance;

    }

    public FeatureFlagService() {
        initFireBaseRemoteConfig();
    }

    public FirebaseRemoteConfig getFireBaseRemoteConfig() {
        if (mFireBaseRemoteConfig == null) {
            initFireBaseRemoteConfig();
        }
        return mFireBaseRemoteConfig;
    }

    /**
     * setConfigSettingsAsync returns before the settings are applied, so fetches issued right
     * after this call may still use the previous interval.
     */
    public void initFireBaseRemoteConfig() {
        mFireBaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        /*
        The frequency by which developers can request remote values.
        Default is 12 hours.
        (43200L)
        */
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43200L).build();
        mFireBaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    public boolean isUnderMaintenance() {
        return mFireBaseRemoteConfig.getBoolean(REMOTE_CONFIG.MAINTENANCE_MODE);
    }

    public boolean isDisplayingOnboardingFeed(){
        // getLong yields 0 when the key is absent, so an unset key counts as auto-present enabled;
        // the onboarding feed shows only if the stored first-time flag is also false.
        boolean onboardFB = mFireBaseRemoteConfig.getLong(FeatureFlagService.REMOTE_CONFIG.CUSTOM_FEED_ONBOARD_AUTOPRESENT) == 0;
        return !SharedPreferencesManager.getInstance().getFirstTimeDisplayingOnboardingFeed() && onboardFB;
    }

    /**
     * Needs an upgrade only when a minimum version is set and compareVersions reports the literal
     * 24.3 as lower than it; an empty value never forces an upgrade.
     */
    public boolean isNeededUpgrade() {
        String minimumVersion = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.MINIMUM_VERSION);
        if (!TextUtils.isEmpty(minimumVersion)) {
            String version = "24.3";
            return Utils.compareVersions(version, minimumVersion) < 0;
        }

        return false;
    }

    public String getAdsArticleFrequency() {
        String articleAdsFrequency = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.ADS_ARTICLE_FREQUENCY);

        // Only a non-empty, all-digit string is returned; anything else, such as "4a", yields "4".
        if (!TextUtils.isEmpty(articleAdsFrequency) && TextUtils.isDigitsOnly(articleAdsFrequency)) {
            return articleAdsFrequency;
        }

        return String.valueOf(4);
    }

    public boolean openLinkInExternalBrowser() {
        String minimumVersionToEnableSwitch = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.INTERNAL_BROWSER_KILL_SWITCH_VERSION);
        long enableKillSwitch = mFireBaseRemoteConfig.getLong(REMOTE_CONFIG.INTERNAL_BROWSER_KILL_SWITCH_ON);

        // True only when the version key is "*" or exactly "24.3" and the switch value is 1; a
        // version such as "24.2" leaves links in the internal browser.
        return !TextUtils.isEmpty(minimumVersionToEnableSwitch) && (TextUtils.equals(minimumVersionToEnableSwitch, "*") || TextUtils.equals(minimumVersionToEnableSwitch, "24.3")) && enableKillSwitch == 1;
    }

    public boolean isUnfoldTopStoriesCarousel() {
        String carouselStyle = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.HOME_CAROUSEL_STYLE);

        return !TextUtils.isEmpty(carouselStyle) && TextUtils.equals(carouselStyle, "unfold_large");
    }

    public boolean hasElectionTab() {
        String hasElectionTab = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.HOME_ELECTION_ENTRYPOINT);

        // Only the exact string "1" enables the tab; "true" or "2" do not.
        return !TextUtils.isEmpty(hasElectionTab) && TextUtils.equals(hasElectionTab, "1");
    }

    public String getElectionUrl(){
        String electionUrl = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.HOME_ELECTION_ENTRYPOINT_URL);
        if (!TextUtils.isEmpty(electionUrl))
            return electionUrl;
        else {
            return "https://www.news-site.example/politics/election";
        }
    }

    public boolean hasAccessToFeature(String feature) {
        // These two literals never match, so control always goes on to the remote value.
        if (TextUtils.equals("release", "dev")) {
            return true;
        }

        String value = mFireBaseRemoteConfig.getString(feature);
        // A feature key holds a minimum version; empty or "false" denies access, and any other
        // value grants it unless compareVersions reports 24.3 as lower, e.g. "25.0" denies.
        if (TextUtils.isEmpty(value) || TextUtils.equals(value, "false")) {
            return false;
        }

        String currentVersion = "24.3";
        return !(Utils.compareVersions(currentVersion, value) < 0);
    }

    public int nativoFeedPosition() {
        String nativoFeedPosition = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.NATIVO_FEED_POSITION_FIRST);

        if (!TextUtils.isEmpty(nativoFeedPosition) && TextUtils.isDigitsOnly(nativoFeedPosition)) {
            // The remote value is 1-based and converted to a 0-based index: "3" gives 2, while "0"
            // gives -1 and falls back to 1. A digit string beyond int range makes parseInt throw.
            int position = Integer.parseInt(nativoFeedPosition) - 1;

            if (position >= 0) {
                return position;
            }

        }

        return 1;
    }

    public int adsFeedPositionFirst() {
        String adsFeedPosition = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.ADS_FEED_POSITION_FIRST);

        if (!TextUtils.isEmpty(adsFeedPosition) && TextUtils.isDigitsOnly(adsFeedPosition)) {
            // Same 1-based to 0-based conversion as the Nativo position: "1" gives 0, and "0" or a
            // non-digit value gives 6.
            int position = Integer.parseInt(adsFeedPosition) - 1;

            if (position >= 0) {
                return position;
            }

        }

        return 6;
    }

    public int adsFeedFrequency() {
        String adsFeedFrequency = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.ADS_FEED_FREQUENCY);

        if (!TextUtils.isEmpty(adsFeedFrequency) && TextUtils.isDigitsOnly(adsFeedFrequency)) {

            int frequency = Integer.parseInt(adsFeedFrequency);

            // Values below MIN_FREQUENCY are rejected: "2" returns 5, while "8" returns 8.
            if (frequency >= MIN_FREQUENCY) {
                return frequency;
            }
        }

        return 5; // we add the ads every 5 positions
    }

    public void setCustomFeedOnboardingDesign() {
        String onboardingFeedDesign = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.CUSTOM_FEED_ONBOARD_DESIGN);

        // Stores the result in preferences rather than returning it; only the exact value
        // "flat_list" sets it to true.
        SharedPreferencesManager.getInstance().seOnboardingFlatList(!TextUtils.isEmpty(onboardingFeedDesign) && TextUtils.equals(onboardingFeedDesign , "flat_list"));
    }


    public int homeCoronavirusEntrypoint() {
        String homeCoronavirusEntrypoint = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.HOME_CORONAVIRUS_ENTRYPOINT);

        // Returned unchanged with no range check; empty or non-digit values give 0.
        if (!TextUtils.isEmpty(homeCoronavirusEntrypoint) && TextUtils.isDigitsOnly(homeCoronavirusEntrypoint)) {
            return Integer.parseInt(homeCoronavirusEntrypoint);
        }

        return 0;
    }

    public String homeCoronavirusURL() {
        String homeCoronavirusUrl = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.HOME_CORONAVIRUS_ENTRYPOINT_URL);
        if (TextUtils.isEmpty(homeCoronavirusUrl)) {
            return "https://www.news-site.example/health/coronavirus/";
        }

        return homeCoronavirusUrl;
    }


    public int newsLetterSignUpPosition() {
        String newsLetterSignUpPosition = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.NEWSLETTER_SIGNUP_POSITION);

        if (!TextUtils.isEmpty(newsLetterSignUpPosition) && TextUtils.isDigitsOnly(newsLetterSignUpPosition)) {
            // Unlike the feed ad positions, this value is not shifted to 0-based; "6" returns 6.
            return Integer.parseInt(newsLetterSignUpPosition);
        }

        return 6; // default position
    }

    public String coronavirusDeetsboxUrl() {
        String coronavirusDeetsboxUrl = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.ARTICLE_CORONAVIRUS_DEETSBOX_MORE_URL);
        // The remote URL is used only if Utils.isValidURL accepts it.
        if (!TextUtils.isEmpty(coronavirusDeetsboxUrl) && Utils.isValidURL(coronavirusDeetsboxUrl)) {
            return coronavirusDeetsboxUrl;
        }

        return "https://www.news-site.example/obituaries/coronavirus-deaths-covid-19-obituaries-20200422.html";
    }

    public String iapSubscribeButtonText() {
        String buttonText = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.IAP_SUBSCRIBE_BUTTON_TEXT);
        if (!TextUtils.isEmpty(buttonText)) {
            return buttonText;
        }
        return "subscribe";
    }

    public String iapSubscribeButtonTextColor() {
        String fbColorName = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.IAP_SUBSCRIBE_BUTTON_TEXT_COLOR);
        // Color names that are all digits, such as "123", are rejected in favour of the default
        // name.
        if (!TextUtils.isEmpty(fbColorName) && !TextUtils.isDigitsOnly(fbColorName)) {
            return fbColorName;
        }
        return "inqBlack";
    }

    public String iapSubscribeButtonColor() {
        String fbColorName = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.IAP_SUBSCRIBE_BUTTON_COLOR);
        if (!TextUtils.isEmpty(fbColorName) && !TextUtils.isDigitsOnly(fbColorName)) {
            return fbColorName;
        }
        return "inqWhite";
    }

    public String iapSubscribeButtonStrokeColor() {
        String fbColorName = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.IAP_SUBSCRIBE_BUTTON_STROKE_COLOR);
        if (!TextUtils.isEmpty(fbColorName) && !TextUtils.isDigitsOnly(fbColorName)) {
            return fbColorName;
        }
        return "inqBlack";
    }

    public int iapSubctaFeedFrequency() {
        String feedFrequency = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.IAP_SUBCTA_FEED_FREQUENCY);
        if (!TextUtils.isEmpty(feedFrequency) && TextUtils.isDigitsOnly(feedFrequency)) {
            int frequency = Integer.parseInt(feedFrequency);
            // Zero is kept as a distinct result, while 1 and 2 fall back to 10 like empty or
            // non-digit values.
            if (frequency == 0) {
                return 0;
            } else if (frequency >= MIN_FREQUENCY) {
                return frequency;
            }
        }
        return 10;
    }

    public boolean adsFirstUnit() {
        String adUnit = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.ADS_FIRST_UNIT);
        // Exact match only; an empty or missing value gives false.
        return TextUtils.equals(adUnit, "abtest300x600");
    }

    public int  maxAdsUnit() {
        String max = mFireBaseRemoteConfig.getString(REMOTE_CONFIG.ADS_ARTICLE_MAX);

        // Returns -1 when the key is empty or not all digits, so callers can tell that no maximum
        // was configured.
        if (!TextUtils.isEmpty(max) && TextUtils.isDigitsOnly(max))
            return Integer.parseInt(max);

        return -1;
    }

    public boolean getEditionVisibility() {
        return mFireBaseRemoteConfig.getBoolean(REMOTE_CONFIG.FF_E_EDITION);
    }

    public boolean isLorvemexEnabled() {
        return mFireBaseRemoteConfig.getBoolean(REMOTE_CONFIG.FF_LORVEMEX);
    }

    public boolean isPrebidEnabled() {
        return mFireBaseRemoteConfig.getBoolean(REMOTE_CONFIG.FF_PREBID);
    }

    public boolean isWelredorEnabled() {
        // The debug preference can turn this on even when the remote flag is false, but it cannot
        // turn it off.
        return PrefsDebugModeManager.getInstance().isWelredorEnable() || mFireBaseRemoteConfig.getBoolean(REMOTE_CONFIG.FF_WELREDOR);
    }

    public boolean getABDayPassEnable(String source) {
        PrefsDebugModeManager prefsDefaultManager = PrefsDebugModeManager.getInstance();
        // In debug mode the stored debug toggle decides and the remote A/B draw is skipped.
        if (prefsDefaultManager.isDebugModeEnable()) {
            return prefsDefaultManager.isABDayPassEnable();
        } else
            return getABDayPass(source);
    }

    public boolean getABDayPass(String source) {
        // The A/B split only runs when the FF_DAYPASS flag is on; otherwise the result is false.
        boolean abDayPass = getDayPass();
        if (!abDayPass) return false;
        else {
            SharedPreferencesManager pref = SharedPreferencesManager.getInstance();
            long abNumber = mFireBaseRemoteConfig.getLong(REMOTE_CONFIG.AB_DAYPASS);
            // A threshold of 0, which is also what an unset key yields, is treated as 50.
            if(abNumber == 0)
                abNumber = 50;
            //Get enabled percentage, if not set: -1
            if (pref.getEnableDayPassPercentage() == -1) {
                Random r = new Random();
                // The draw is in 1..100 and is stored, so later calls reuse it; with a threshold
                // of 50, a draw of 37 enables the day pass and 73 does not.
                int enablePercentage = r.nextInt(100) + 1;
                pref.setEnableDayPassPercentage(enablePercentage);
                boolean isEnable = enablePercentage <= abNumber;
                // The analytics event is recorded only on this first draw, not on later calls that
                // reuse the stored value.
                FAEventManager.getInstance().recordDayPass(isEnable, source);
                return isEnable;
            } else {
                // Comparing a stored value against the current threshold means raising the
                // threshold remotely can enable users who drew higher numbers earlier.
                return pref.getEnableDayPassPercentage() <= abNumber;
            }
        }
    }

    public boolean getDayPass() {
        return mFireBaseRemoteConfig.getBoolean(REMOTE_CONFIG.FF_DAYPASS);
    }

    public boolean isDeleteMyAccountVisible(){
        return mFireBaseRemoteConfig.getBoolean(REMOTE_CONFIG.FF_DELETE_MY_ACCOUNT);
    }
}
