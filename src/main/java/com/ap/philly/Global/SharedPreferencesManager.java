/*
 * Stores the app's per-device settings and session data in one private SharedPreferences file,
 * reached through a single lazily created instance. Almost every setter puts a value on one shared
 * editor and calls apply() at once, and each getter reads the same key back with its own default.
 * Topic choices are kept twice: as in-memory temporary sets that the update methods change, and as
 * stored string sets that addTopicTempToOriginal() overwrites from the temporary ones. Lists, maps
 * and topic objects are stored as JSON strings through Gson. Some reads defer to
 * PrefsDebugModeManager when debug mode is on.
 */
package com.ap.philly.Global;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ap.philly.model.ListTopics;
import com.ap.philly.model.Topics;
import com.auth0.android.jwt.JWT;
import com.chartbeat.ChartBeatTracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharedPreferencesManager {

    /**
     * Name of the preferences file. The constructor opens it in private mode, so every key below
     * lives in this one file.
     */
    private final String PREF_NAME = "philly_sharedPref";
    /**
     * Holds the single shared manager. getInstance() creates it on first use.
     */
    private static SharedPreferencesManager instance;
    private final SharedPreferences pref;
    /**
     * One editor is created in the constructor and reused by every method. Changes put by one
     * method stay pending until the next apply() on this editor, whichever method makes that call.
     */
    private final SharedPreferences.Editor editor;

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static SharedPreferencesManager getInstance() {
        if (instance == null)
            instance = new SharedPreferencesManager();
        return instance;
    }

    private SharedPreferencesManager() {
        // This needs the application instance to exist already, so getInstance() must not run
        // before the application object is created.
        pref = PhillyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The editor is taken once here rather than per call, so all writes in this class go
        // through the same batch.
        editor = pref.edit();
        editor.apply();
    }

    /**
     * Only ever writes true, and nothing in this class clears the key. The flag therefore stays
     * set once the home feed has been opened, and the getter's false default marks the state
     * before that.
     */
    public void setFirstOpenHomeFeed() {
        editor.putBoolean("first_open_home_feed", true);
        editor.apply();
    }

    public boolean getFirstOpenHomeFeed() {
        return pref.getBoolean("first_open_home_feed", false);
    }

    public void setFirstOpenArticle() {
        editor.putBoolean("first_open_view_article", true);
        editor.apply();
    }

    public boolean getFirstOpenArticle() {
        return pref.getBoolean("first_open_view_article", false);
    }

    /**
     * Package-private like its getter, so only classes in this package can set or read the share
     * flag.
     */
    void setFirstOpenShare() {
        editor.putBoolean("first_open_share", true);
        editor.apply();
    }

    boolean getFirstOpenShare() {
        return pref.getBoolean("first_open_share", false);
    }

    /**
     * Private: the counter is changed only through handleSetNumberOfOpenedArticles(), which limits
     * it to the rating threshold.
     */
    private void setNumberOfOpenedArticles(int numberOfOpenedArticles) {
        editor.putInt("number_of_opened_article", numberOfOpenedArticles);
        editor.apply();
    }

    private int getNumberOfOpenedArticles() {
        return pref.getInt("number_of_opened_article", 0);
    }

    /**
     * Becomes true when handleSetNumberOfOpenedArticles() reaches the threshold, or when
     * setShowRatingModule() writes it directly.
     */
    public boolean hasRatingModule() {
        return pref.getBoolean("show_rating_module", false);
    }

    public void setShowRatingModule(boolean value) {
        editor.putBoolean("show_rating_module", value);
        editor.apply();
    }

    public String getLastStoppedActivityName() {
        return pref.getString("last_stopped_activity_name", "");
    }

    void setLastStoppedActivityName(String activityName) {
        editor.putString("last_stopped_activity_name", activityName);
        editor.apply();
    }

    /**
     * Counts opened articles up to a threshold and then turns on the rating module. The threshold
     * is parsed from the debug manager's string preference, so a non-numeric value throws
     * NumberFormatException. Example with a threshold of 3: successive calls store 1, 2 and 3, and
     * the call that stores 3 also sets the rating flag. Later calls do nothing, because the count
     * is no longer below 3 and the flag is set.
     */
    public void handleSetNumberOfOpenedArticles() {
        int ratingModulePref = Integer.parseInt(PrefsDebugModeManager.getInstance().getRatingModulesPreference());
        int currentNumberOfOpenArticle = getNumberOfOpenedArticles();
        // Both guards are needed: once the module is shown, the count is frozen even if the
        // threshold later changes.
        if (currentNumberOfOpenArticle < ratingModulePref && !hasRatingModule()) {
            currentNumberOfOpenArticle++;
            setNumberOfOpenedArticles(currentNumberOfOpenArticle);
            if (currentNumberOfOpenArticle == ratingModulePref)
                setShowRatingModule(true);
        }
    }

    public String getEmailAccount() {
        return pref.getString("email_account", "");
    }

    /**
     * Decodes the token as a JWT to pull out the "email" and "http:created_at" claims. Both claims
     * are stored as strings next to the raw token, and a single apply() commits all three
     * together. A string that is not a valid JWT makes the JWT constructor throw before anything
     * is written.
     */
    public void setAccessToken (String accessToken) {
        JWT jwt = new JWT(accessToken);
        editor.putString("email_account", jwt.getClaim("email").asString());
        editor.putString("user_registration_date", jwt.getClaim("http:created_at").asString());
        editor.putString("access_token", accessToken);

        editor.apply();
    }

    public String getAccessToken() {
        return pref.getString("access_token", "");
    }

    public String getUserRegistrationDate() {
        return pref.getString("user_registration_date", "");
    }

    /**
     * Writes the same value to the real key and the debug key, so the debug copy matches the real
     * token until setIdTokenDebug() replaces it.
     */
    public void setIdToken(String idToken) {
        editor.putString("id_token", idToken);
        editor.putString("id_token_debug", idToken);
        editor.apply();
    }

    /**
     * In debug mode this returns the debug copy instead of the stored real token, so a token set
     * through setIdTokenDebug() takes effect everywhere this getter is used.
     */
    public String getIdToken() {
        if (PrefsDebugModeManager.getInstance().isDebugModeEnable())
            return getIdTokenDebug();
        else
            return pref.getString("id_token", "");
    }

    public void setIdTokenDebug(String idToken) {
        editor.putString("id_token_debug", idToken);
        editor.apply();
    }

    public String getIdTokenDebug() {
        return pref.getString("id_token_debug", "");
    }

    public void setTokenType(String tokenType) {
        editor.putString("token_type", tokenType);
        editor.apply();
    }

    public String getTokenType() {
        return pref.getString("token_type", "");
    }

    public void setBannerCustomNewsFeedClick(boolean value) {
        editor.putBoolean("banner_custom_news_feed", value);
        editor.apply();
    }

    public boolean getBannerCustomNewsFeed() {
        return pref.getBoolean("banner_custom_news_feed", false);
    }

    /**
     * Writes false only. The getter defaults to true, so the banner may display until this has
     * been called once.
     */
    public void setBannerNeverDisplay() {
        editor.putBoolean("is_banner_can_display", false);
        editor.apply();
    }

    public boolean getBannerCanDisplay() {
        return pref.getBoolean("is_banner_can_display", true);
    }

    public void setFirstTimeDisplayingOnboardingFeed() {
        editor.putBoolean("first_time_onboarding_custom_new_feed", true);
        editor.apply();
    }

    public boolean getFirstTimeDisplayingOnboardingFeed() {
        return pref.getBoolean("first_time_onboarding_custom_new_feed", false);
    }

    /**
     * Returns the text form of the list as written by setBookmarkIds, for example "[a, b]", or
     * "[]" when nothing has been stored.
     */
    public String getBookmarkIds() {
        return pref.getString("bookmark_article_ids_string", "[]");
    }

    /**
     * Stores the list's toString() form, with elements separated by ", " inside brackets. An empty
     * list is stored as "[]", the same value the getter uses as its default.
     */
    public void setBookmarkIds(List<String> bookmarkIds) {
        if (bookmarkIds.size() > 0) {
            editor.putString("bookmark_article_ids_string", bookmarkIds.toString());
        } else {
            editor.putString("bookmark_article_ids_string", "[]");
        }
        editor.apply();
    }

    public void setTopicFeedCustomized(boolean value) {
        editor.putBoolean("is_topic_feed_customized", value);
        editor.apply();
    }

    public boolean isTopicFeedCustomized() {
        return pref.getBoolean("is_topic_feed_customized", false);
    }

    /**
     * Builds two sets from the chosen topic keys. The first holds only the chosen keys. The second
     * also holds every child key that ListTopics reports for each chosen key. Example: if item T
     * has children C1 and C2, the first set is {T} and the second is {T, C1, C2}. Because both are
     * HashSets, repeated keys or shared children are stored once.
     */
    public void setTopicFeedCustomizedList(List<String> value) {
        Set<String> tempArr = new HashSet<>();
        Set<String> tempArrExt = new HashSet<>();
        for (String item : value) {
            tempArr.add(item);
            tempArrExt.add(item);
            List<String> extendedKeys = new ListTopics().getChildCategoryKey(item);
            if (extendedKeys.size() > 0) {
                tempArrExt.addAll(extendedKeys);
            }
        }
        editor.putStringSet("topic_feed_customized_list", tempArr);
        editor.putStringSet("topic_feed_extended_customized_list", tempArrExt);
        editor.apply();
    }

    /**
     * Copies the stored set into a new list, so callers can change the result without touching
     * preferences. The order follows the HashSet and is not fixed.
     */
    public List<String> getTopicFeedExtendedCustomizedList() {
        Set<String> temp = pref.getStringSet("topic_feed_extended_customized_list", new HashSet<>());
        return new ArrayList<>(temp);
    }

    public List<String> getTopicFeedCustomizedList() {
        Set<String> temp = pref.getStringSet("topic_feed_customized_list", new HashSet<>());
        return new ArrayList<>(temp);
    }

    public void setFeedTopicCount(int feedTopicCount) {
        editor.putInt("feed_topic_count", feedTopicCount);
        editor.apply();
    }

    /**
     * Prefers the size of the in-memory single-item topic set while it is being edited and falls
     * back to the stored count when that set is empty. Example: with three names in the temporary
     * set it returns 3; with none, it returns the saved count, or 0 if none was saved.
     */
    public int getFeedTopicCount() {
        int countTopicTemp = getTopicSingleItemNameTemp().size();
        return countTopicTemp == 0 ? pref.getInt("feed_topic_count", 0) : countTopicTemp;
    }

    public void setNeedReloadBookmarkPage(boolean value) {
        editor.putBoolean("need_reload_bookmark_page", value);
        editor.apply();
    }

    public boolean isNeedReloadBookmarkPage() {
        return pref.getBoolean("need_reload_bookmark_page", false);
    }

    public void setNeedReloadHomeFeed(boolean value) {
        editor.putBoolean("need_refresh_homefeed", value);
        editor.apply();
    }

    public boolean isNeedReloadHomeFeed() {
        return pref.getBoolean("need_refresh_homefeed", false);
    }

    /**
     * Removes only the base customized list. The extended list written by
     * setTopicFeedCustomizedList stays stored.
     */
    public void removeCustomizedTopicList() {
        editor.remove("topic_feed_customized_list");
        editor.apply();
    }

    public void setHomeFeedSeeMyNews(boolean seeMyNews) {
        editor.putBoolean("home_feed_see_my_news_preference", seeMyNews);
        editor.apply();
    }

    public boolean isHomeFeedSeeMyNews() {
        return pref.getBoolean("home_feed_see_my_news_preference", false);
    }

    public void setFeedOnboardInteraction(boolean value) {
        editor.putBoolean("feed_onboard_interaction", value);
        editor.apply();
    }

    public void setFCMToken(String token) {
        editor.putString("fcmToken", token);
        editor.apply();
    }

    public String getFCMToken() {
        return pref.getString("fcmToken", "");
    }

    public void setSubscribeFCM(boolean subscribe_fcm) {
        editor.putBoolean("subscribe_fcm", subscribe_fcm);
        editor.apply();
    }

    public boolean isSubscribeFCM() {
        return pref.getBoolean("subscribe_fcm", false);
    }

    public void setInitFCM(boolean init_fcm) {
        editor.putBoolean("init_fcm", init_fcm);
        editor.apply();
    }

    public boolean isInitFCM() {
        return pref.getBoolean("init_fcm", false);
    }

    /**
     * Sets the user state first, with force true, so "subscribed" or "account" is written and the
     * analytics and ChartBeat updates run even when the state is unchanged. The subscriber flag is
     * then written with a second apply().
     */
    public void setIsSubscriber(Context context, boolean value) {
        setUserState(context, value ? "subscribed" : "account", true);
        editor.putBoolean("is_subscriber", value);
        editor.apply();
    }
    public boolean isSubscriber() {
        return pref.getBoolean("is_subscriber", false);
    }

    public void setIsIapSubscriber(Context context, boolean value) {
        editor.putBoolean("is_iap_subscriber", value);
        editor.apply();
    }

    public boolean isIapSubscriber() {
        return pref.getBoolean("is_iap_subscriber", false);
    }

    /**
     * Reports a billing problem through four checks in order, and the first match returns true.
     * First: the subscription is not marked as outside, the debug manager's IAP status is the
     * grace-period status, and the user is either a linked account subscriber or an IAP
     * subscriber. Second: a linked account subscriber with either stored billing flag set. Third:
     * an IAP subscriber not marked outside with the IAP billing flag set. Last: a subscriber with
     * the account billing flag set. Example: an IAP subscriber in the grace period gets true from
     * the first check even when both stored flags are false.
     */
    public boolean isBillingIssue() {
        // Because && binds tighter than ||, the parenthesised part reads as (linked and subscriber
        // and grace period) or (IAP subscriber and grace period), and both outer conditions apply
        // to both halves.
        if (!isSubOutSide() && !TextUtils.isEmpty(PrefsDebugModeManager.getInstance().getIAPStatus())
                && (isLinkedSubscription() && isSubscriber() && TextUtils.equals(PrefsDebugModeManager.getInstance().getIAPStatus(), "SUBSCRIPTION_IN_GRACE_PERIOD") ||
                (isIapSubscriber() && TextUtils.equals(PrefsDebugModeManager.getInstance().getIAPStatus(), "SUBSCRIPTION_IN_GRACE_PERIOD")))) {
            return true;
        } else if (isLinkedSubscription() && isSubscriber() && (isAccountBillingIssue() || isIapBillingIssue())) {
            return true;
        } else if (isIapSubscriber() && !isSubOutSide() && isIapBillingIssue()) {
            return true;
        }

        return isSubscriber() && isAccountBillingIssue();
    }

    public void setIsIapBillingIssue(boolean value) {
        editor.putBoolean("is_iap_billing_issue", value);
        editor.apply();
    }

    public boolean isIapBillingIssue() {
        return pref.getBoolean("is_iap_billing_issue", false);
    }

    public void setIsAccountBillingIssue(boolean value) {
        editor.putBoolean("is_account_billing_issue", value);
        editor.apply();
    }

    public boolean isAccountBillingIssue() {
        return pref.getBoolean("is_account_billing_issue", false);
    }

    public void setViewArticlesLeft(int viewArticleLeft) {
        editor.putInt("view_articles_left", viewArticleLeft);
        editor.apply();
    }

    public int getViewArticlesLeft() {
        return pref.getInt("view_articles_left", 0);
    }

    public boolean isFeedOnboardInteraction() {
        return pref.getBoolean("feed_onboard_interaction", false);
    }

    public void setIsSubOutSide(boolean value) {
        editor.putBoolean("is_sub_out_side", value);
        editor.apply();
    }

    public boolean isSubOutSide() {
        return pref.getBoolean("is_sub_out_side", false);
    }

    /**
     * Lower-cases the name so adding and removing match whatever the caller's case. The temporary
     * set is always updated. The stored set is also updated unless setTempOnly is true, so the two
     * sets can drift apart until addTopicTempToOriginal() overwrites the stored one.
     */
    public void updateTopicSingleItemName(String name, boolean isAdd, boolean setTempOnly) {
        name = name.toLowerCase();
        if (isAdd)
            getTopicSingleItemNameTemp().add(name);
        else
            getTopicSingleItemNameTemp().remove(name);
        if (!setTempOnly) {
            // Copy: the set returned by SharedPreferences must not be modified in place
            Set<String> tempList = new HashSet<>(getTopicSingleItemName());
            if (isAdd)
                tempList.add(name);
            else
                tempList.remove(name);
            editor.putStringSet("topic_single_item_name", tempList);
            editor.apply();
        }
    }

    /**
     * In-memory working copy of the selected single-item topic names. It is not persisted by
     * itself, and removeTopicTemp() sets it back to null.
     */
    Set<String> topicSingleItemNameTemp;

    /**
     * Creates an empty set on first access, or after removeTopicTemp() has cleared the field, so
     * callers never receive null.
     */
    public Set<String> getTopicSingleItemNameTemp() {
        if (topicSingleItemNameTemp == null)
            topicSingleItemNameTemp = new HashSet<>();
        return topicSingleItemNameTemp;
    }

    /**
     * Works like updateTopicSingleItemName, but normalises the name with Utils.removeSpecCharacter
     * instead of lower-casing it. The stored set is copied before it is changed.
     */
    public void updateTopicSectionName(String name, boolean isAdd, boolean setTempOnly ) {
        name =Utils.removeSpecCharacter(name);
        if (isAdd) getTopicSectionNameTemp().add(name);
        else getTopicSectionNameTemp().remove(name);
        if (!setTempOnly) {
            Set<String> tempList = new HashSet<>(getTopicSectionName());
            if (isAdd) tempList.add(name);
            else tempList.remove(name);
            editor.putStringSet("topic_section_name", tempList);
            editor.apply();
        }
    }

    Set<String> topicSectionNameTemp;

    public Set<String> getTopicSectionNameTemp() {
        if (topicSectionNameTemp == null)
            topicSectionNameTemp = new HashSet<>();
        return topicSectionNameTemp;
    }

    /**
     * Same pattern for the all-topics name set: normalise the name, update the temporary set, and
     * optionally update a copy of the stored set under "topic_all_name".
     */
    public void updateTopicAllName(String name, boolean isAdd, boolean setTempOnly) {
        name =Utils.removeSpecCharacter(name);
        if (isAdd) getTopicAllNameTemp().add(name);
        else getTopicAllNameTemp().remove(name);
        if (!setTempOnly) {
            Set<String> tempList = new HashSet<>(getTopicAllName());
            if (isAdd) tempList.add(name);
            else tempList.remove(name);
            editor.putStringSet("topic_all_name", tempList);
            editor.apply();
        }
    }

    Set<String> topicAllNameTemp;

    public Set<String> getTopicAllNameTemp() {
        if (topicAllNameTemp == null)
            topicAllNameTemp = new HashSet<>();
        return topicAllNameTemp;
    }

    /**
     * Commits an editing session: each stored topic set is replaced by its temporary set, whatever
     * the stored set held before.
     */
    public void addTopicTempToOriginal() {
        editor.putStringSet("topic_single_item_name", getTopicSingleItemNameTemp());
        editor.putStringSet("topic_section_name", getTopicSectionNameTemp());
        editor.putStringSet("topic_all_name", getTopicAllNameTemp());
        editor.apply();
        // The count must be read before removeTopicTemp(). After the fields are nulled, the getter
        // would create an empty set and store a count of 0.
        setFeedTopicCount(getTopicSingleItemNameTemp().size());
        // Dropping the references means later temporary edits start from a new set rather than the
        // one just passed to putStringSet.
        removeTopicTemp();
    }

    /**
     * Returns the set held by SharedPreferences itself. The update methods copy it into a new
     * HashSet before changing it.
     */
    public Set<String> getTopicSingleItemName() {
        return pref.getStringSet("topic_single_item_name", new HashSet<>());
    }

    public Set<String> getTopicSectionName() {
        return pref.getStringSet("topic_section_name", new HashSet<>());
    }

    public Set<String> getTopicAllName() {
        return pref.getStringSet("topic_all_name", new HashSet<>());
    }

    /**
     * Writes only when the value differs from the stored state or force is true. An empty or null
     * value is stored as "undefined", which is also the getter's default. The analytics
     * session-start call and ChartBeat receive the raw value. Example: passing "" while the stored
     * state is "undefined" still runs, because "" and "undefined" differ. It writes "undefined"
     * and hands "" to ChartBeat.
     */
    public void setUserState(Context context, String value, boolean force) {
        if (!TextUtils.equals(value, getUserState()) || force) {
            if (TextUtils.isEmpty(value))
                editor.putString("user_state", "undefined");
            else
                editor.putString("user_state", value);
            editor.apply();

            FAEventManager.getInstance().recordUserPropertiesSessionStart(context);
            ChartBeatTracker.getInstance().settingUserStatus(value);
        }
    }

    public String getUserID() {
        return pref.getString("user_auth0_id", "");
    }

    public void setUserID(String userID) {
        editor.putString("user_auth0_id", userID);
        editor.apply();
    }

    public String getUserState() {
        return pref.getString("user_state", "undefined");
    }

    /**
     * Unless alwaysGetFromSharedPref is true, debug mode replaces the stored value with the debug
     * manager's date. The stored default is the string "-1".
     */
    public String getCacheExpireDate(boolean alwaysGetFromSharedPref) {
        if (!alwaysGetFromSharedPref && PrefsDebugModeManager.getInstance().isDebugModeEnable()) {
            return PrefsDebugModeManager.getInstance().getCacheExpiredDate();
        } else {
            return pref.getString("cache_status_expire_date", "-1");
        }
    }

    public void setCacheExpireDate(String cacheExpireDate) {
        editor.putString("cache_status_expire_date", cacheExpireDate);
        editor.apply();
    }

    /**
     * Only clears the in-memory sets. Stored topic sets are left alone, and removeTopic() clears
     * those.
     */
    public void removeTopicTemp() {
        topicSingleItemNameTemp = null;
        topicAllNameTemp = null;
        topicSectionNameTemp = null;
    }

    public void removeTopic() {
        editor.remove("topic_single_item_name");
        editor.remove("topic_section_name");
        editor.remove("topic_all_name");
        editor.apply();
    }

    /**
     * Records a session start before clearing sign-in data and topic choices. This method does not
     * call apply() itself. The removals queued on the shared editor are committed by the apply()
     * inside removeTopic().
     */
    public void removeUserInfo(Context context) {
        FAEventManager.getInstance().recordUserPropertiesSessionStart(context);
        editor.remove("email_account");
        editor.remove("user_registration_date");
        editor.remove("id_token");
        editor.remove("access_token");
        editor.remove("token_type");
        editor.remove("home_feed_see_my_news_preference");
        editor.remove("is_topic_feed_customized");
        editor.remove("subscribe_fcm");
        editor.remove("cache_status_expire_date");
        removeTopic();
    }

    /**
     * After this runs, getUserState() returns its "undefined" default, and getFeedTopicCount()
     * falls back to 0 when the temporary set is empty.
     */
    public void removeUserProperties() {
        editor.remove("user_auth0_id");
        editor.remove("user_state");
        editor.remove("feed_topic_count");
        editor.apply();
    }

    /**
     * Serialises the topics with Gson into one JSON string. getTopicsList() turns it back into
     * Topics objects.
     */
    public void setTopicsList(List<Topics> value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString("topics_list", json);
        editor.apply();
    }

    /**
     * Written with pretty printing and complex-key support but read with a plain Gson. Both
     * produce and accept ordinary JSON for a String-to-Integer map.
     */
    public void setNotificationList(HashMap<String, Integer> value) {
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization()
                .setPrettyPrinting()
                .create();
        String json = gson.toJson(value, new TypeToken<HashMap<String, Integer>>() {
        }.getType());
        editor.putString("notification_list", json);
        editor.apply();
    }

    /**
     * Returns a new empty map when nothing is stored, otherwise the map parsed from the saved
     * JSON.
     */
    public HashMap<String, Integer> getNotificationList() {
        HashMap<String, Integer> notificationList = new HashMap<>();
        String json = pref.getString("notification_list", null);
        if (json != null) {
            Gson gson = new Gson();
            notificationList = gson.fromJson(json, new TypeToken<HashMap<String, Integer>>() {
            }.getType());
        }
        return notificationList;
    }

    /**
     * Returns an empty list when the key is absent. Otherwise Gson parses the saved JSON back into
     * Topics objects.
     */
    public ArrayList<Topics> getTopicsList() {
        ArrayList<Topics> topicsList = new ArrayList<>();
        String json = pref.getString("topics_list", null);
        if (json != null) {
            Gson gson = new Gson();
            topicsList = gson.fromJson(json, new TypeToken<List<Topics>>() {}.getType());
        }
        return topicsList;
    }

    public void setRecentSearch(List<String> value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString("recent_search", json);
        editor.apply();
    }

    /**
     * Returns an empty list when no searches are saved. The list is otherwise rebuilt from the
     * JSON written by setRecentSearch().
     */
    public ArrayList<String> getRecentSearch() {
        ArrayList<String> recentSearch = new ArrayList<>();
        String json = pref.getString("recent_search", null);
        if (json != null) {
            Gson gson = new Gson();
            recentSearch = gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        }
        return recentSearch;
    }

    public void setNumberOfRecentSearch(int numberOfRecentSearch) {
        editor.putInt("number_of_recent_search", numberOfRecentSearch);
        editor.apply();
    }

    /**
     * Returns 10 when no limit has been stored.
     */
    public int getNumberOfRecentSearch() {
        return pref.getInt("number_of_recent_search", 10);
    }

    public void setSearchTerm(List<String> value) {
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString("search_terms", json);
        editor.apply();
    }

    public ArrayList<String> getSearchTerm() {
        ArrayList<String> searchTerms = new ArrayList<>();
        String json = pref.getString("search_terms", null);
        if (json != null) {
            Gson gson = new Gson();
            searchTerms = gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        }
        return searchTerms;
    }

    public void setAppVersion(String appVersion) {
        editor.putString("app_version", appVersion);
        editor.apply();
    }

    public String getAppVersion() {
        return pref.getString("app_version", "");
    }

    /**
     * Stored as a string, with "4" as the default.
     */
    public String getDefaultAdsArticleFrequency() {
        return pref.getString("default_ads_article_frequency", "4");
    }

    public void setDefaultAdsArticleFrequency(String value) {
        editor.putString("default_ads_article_frequency", value);
        editor.apply();
    }

    public void setOpenLinkInExternalBrowser(boolean value) {
        editor.putBoolean("open_link_in_external_browser", value);
        editor.apply();
    }

    public boolean isOpenLinkInExternalBrowser() {
        return pref.getBoolean("open_link_in_external_browser", false);
    }

    public int getNumberOfOpenApp() {
        return pref.getInt("number_of_opened_app", 0);
    }

    /**
     * Values above 4 wrap back to 1, so the stored counter cycles through 1 to 4. Example: passing
     * 5 stores 1.
     */
    public void setNumberOfOpenApp(int numberOfOpenApp) {
        if (numberOfOpenApp > 4) numberOfOpenApp = 1;
        editor.putInt("number_of_opened_app", numberOfOpenApp);
        editor.apply();
    }

    public void seOnboardingFlatList(boolean value) {
        editor.putBoolean("IS_ONBOARDING_FLAST_LIST", value);
        editor.apply();
    }

    public boolean isOnboardingFlatList() {
        return pref.getBoolean("IS_ONBOARDING_FLAST_LIST", false);
    }

    public void setProductId(String productId) {
        editor.putString("product_id", productId);
        editor.apply();
    }

    public String getProductId() {
        return pref.getString("product_id", "");
    }

    /**
     * Stores the token and its in-app flag with one apply(), so they are committed together.
     */
    public void setPurchaseToken(String token, boolean isInAppProduct) {
        editor.putString("purchase_token", token);
        editor.putBoolean("is_in_app_product", isInAppProduct);
        editor.apply();
    }

    public void setIsInAppProduct(boolean value) {
        editor.putBoolean("is_in_app_product", value);
        editor.apply();
    }

    public boolean isInAppProduct() {
        return pref.getBoolean("is_in_app_product", false);
    }

    public String getPurchaseToken() {
        return pref.getString("purchase_token", "");
    }

    public void setSubscriptionStartDate(String message) {
        editor.putString("subscription_start_date", message);
        editor.apply();
    }

    public String getSubscriptionStartDate() {
        return pref.getString("subscription_start_date", "");
    }

    public void setIsSubscriberAccount(boolean value) {
        editor.putBoolean("is_subscriber_account", value);
        editor.apply();
    }

    public boolean isSubscriberAccount() {
        return pref.getBoolean("is_subscriber_account", false);
    }

    public void setIsVerified(boolean value) {
        editor.putBoolean("is_verified", value);
        editor.apply();
    }

    public boolean isVerified() {
        return pref.getBoolean("is_verified", false);
    }

    public void setSfOffer(String value) {
        editor.putString("sf_offer", value);
        editor.apply();
    }

    public String getSfOffer() {
        return pref.getString("sf_offer", "");
    }

    public void setSfSubExpire(String value) {
        editor.putString("sf_sub_expire", value);
        editor.apply();
    }

    public String getSfSubExpire() {
        return pref.getString("sf_sub_expire", "");
    }

    public void setSfSubscriberStatus(String value) {
        editor.putString("sf_subscriber_status", value);
        editor.apply();
    }

    public String getSfSubscriberStatus() {
        return pref.getString("sf_subscriber_status", "");
    }

    public void setSfOfferProductName(String value) {
        editor.putString("sf_offer_product_name", value);
        editor.apply();
    }

    public String getSfOfferProductName() {
        return pref.getString("sf_offer_product_name", "");
    }

    public void setSfSubscriptionStart(String value) {
        editor.putString("sf_subscription_start", value);
        editor.apply();
    }

    public String getSfSubscriptionStart() {
        return pref.getString("sf_subscription_start", "");
    }

    public void setIsAppleSubscriber(boolean value) {
        editor.putBoolean("is_apple_subscriber", value);
        editor.apply();
    }

    public boolean isAppleSubscriber() {
        return pref.getBoolean("is_apple_subscriber", false);
    }

    public void setSubscriptionExpireDate(String message) {
        editor.putString("subscription_expire_date", message);
        editor.apply();
    }

    public String getSubscriptionExpireDate() {
        return pref.getString("subscription_expire_date", "");
    }

    public void setIapSubscriptionStartDate(String message) {
        editor.putString("iap_subscription_start_date", message);
        editor.apply();
    }

    public String getIapSubscriptionStartDate() {
        return pref.getString("iap_subscription_start_date", "");
    }

    public void setIapSubscriptionExpireDate(String message) {
        editor.putString("iap_subscription_expire_date", message);
        editor.apply();
    }

    public String getIapSubscriptionExpireDate() {
        return pref.getString("iap_subscription_expire_date", "");
    }

    public void setSubscriptionLinked(boolean value) {
        editor.putBoolean("subscription_linked", value);
        editor.apply();
    }

    public boolean isLinkedSubscription() {
        return pref.getBoolean("subscription_linked", false);
    }

    public void setLinkedLaterAutomatically( boolean value) {
        editor.putBoolean("subscription_linked_later", value);
        editor.apply();
    }

    public boolean isLinkedSubscriptionLaterAutomatically() {
        return pref.getBoolean("subscription_linked_later", false);
    }

    public void setLastTimeBillingIssueTap(long time) {
        editor.putLong("last_time_billing_issue_dialog_tap", time);
        editor.apply();
    }

    public long getLastTimeBillingIssueTap() {
        return pref.getLong("last_time_billing_issue_dialog_tap", 0);
    }


    /**
     * Clears every subscription, IAP, billing-issue and "sf_" key, and commits them all with one
     * apply().
     */
    public void removeSubscritpionInfo() {
        editor.remove("is_subscriber");
        editor.remove("purchase_token");
        editor.remove("is_in_app_product");
        editor.remove("product_id");
        editor.remove("subscription_start_date");
        editor.remove("subscription_expire_date");
        editor.remove("subscription_linked");
        editor.remove("is_sub_out_side");
        editor.remove("is_apple_subscriber");
        editor.remove("last_time_billing_issue_dialog_tap");
        editor.remove("is_iap_billing_issue");
        editor.remove("is_account_billing_issue");
        editor.remove("is_iap_subscriber");
        editor.remove("iap_subscription_start_date");
        editor.remove("iap_subscription_expire_date");
        editor.remove("is_subscriber_account");
        editor.remove("is_verified");
        editor.remove("sf_offer");
        editor.remove("sf_sub_expire");
        editor.remove("sf_subscription_start");
        editor.remove("sf_offer_product_name");
        editor.remove("sf_subscriber_status");
        editor.apply();
    }

    public void setLastScreen(String lastScreen) {
        editor.putString("last_screen_name", lastScreen);
        editor.apply();
    }

    public String getLastScreen() {
        return pref.getString("last_screen_name", "");
    }

    public void setIsTapCollapseAds(boolean value) {
        editor.putBoolean("is_tap_collapse_ads", value);
        editor.apply();
    }

    public boolean getIsTapCollapseAds() {
        return pref.getBoolean("is_tap_collapse_ads", false);
    }

    public void setLastOpenedArticleId(String articleId) {
        editor.putString("last_opened_article_id", articleId);
        editor.apply();
    }

    public String getLastOpenedArticleId() {
        return pref.getString("last_opened_article_id", "");
    }

    /**
     * Only element 1 of the array is stored, so the array needs at least two elements. The getter
     * always returns 0 for element 0.
     */
    public void setLastOpenedArticleScrollPosition(int[] articleScrollPositionXY) {
        editor.putInt("last_opened_article_scroll_position", articleScrollPositionXY[1]);
        editor.apply();
    }

    public int[] getLastOpenedArticleScrollPosition() {
        return new int[]{0, pref.getInt("last_opened_article_scroll_position", 0)};
    }

    public void setIsInArticle(boolean isInArticle) {
        editor.putBoolean("is_in_article", isInArticle);
        editor.apply();
    }

    public boolean isInArticle() {
        return pref.getBoolean("is_in_article", false);
    }

    public void setTimeAppMoveToBackground(long time) {
        editor.putLong("app_move_to_background_time", time);
        editor.apply();
    }

    public long getTimeAppMoveToBackground() {
        return pref.getLong("app_move_to_background_time", 0);
    }

    /**
     * An empty or null id is replaced with the getter's default string, so the stored value is
     * never empty.
     */
    public void setEditionPubGuid(String editionPubGuid) {
        if (TextUtils.isEmpty(editionPubGuid)) {
            editionPubGuid = "The Inquirer";
        }
        editor.putString("edition_pub_guid", editionPubGuid);
        editor.apply();
    }

    public String getEditionPubGuid() {
        return pref.getString("edition_pub_guid", "The Inquirer");
    }

    public void setRefreshEdition(boolean isRefresh) {
        editor.putBoolean("refresh_edition", isRefresh);
        editor.apply();
    }

    public boolean isRefreshEdition() {
        return pref.getBoolean("refresh_edition", false);
    }

    public void setLatestEditionDate(String date) {
        editor.putString("latest_edition_date", date);
        editor.apply();
    }

    public String getLatestEditionDate() {
        return pref.getString("latest_edition_date", "");
    }
    public void setMostRecentOpenEditionTime(long time) {
        editor.putLong("most_recent_open_edition", time);
        editor.apply();
    }

    public long getMostRecentOpenEditionTime() {
        return pref.getLong("most_recent_open_edition", 0);
    }

    /**
     * Returns -1 when nothing has been stored under "random_number".
     */
    int getEnableFollowButtonPercentage() {
        return pref.getInt("random_number", -1);
    }

    void setEnableFollowButtonPercentage(int randomNumber) {
        editor.putInt("random_number", randomNumber);
        editor.apply();
    }

    public void setNeedOpenCrossword(boolean value) {
        editor.putBoolean("need_open_crosswords", value);
        editor.apply();
    }

    public boolean isNeedOpenCrossword() {
        return pref.getBoolean("need_open_crosswords", false);
    }

    /**
     * Uses the same bracketed toString() form as the bookmark ids, and getCrosswordsDate() parses
     * it back.
     */
    public void setCrosswordsDateList(List<String> dates) {
        if (dates.size() > 0) {
            editor.putString("list_crosswords_date", dates.toString());
        } else {
            editor.putString("list_crosswords_date", "[]");
        }
        editor.apply();
    }

    /**
     * Strips the first and last characters, which are the brackets, then splits on commas and
     * trims each piece. Example: "[a, b]" becomes "a, b" and then the list [a, b]. "[]" becomes an
     * empty string and an empty list. An element that itself holds a comma comes back as two
     * entries.
     */
    public List<String> getCrosswordsDate() {
        String temp = pref.getString("list_crosswords_date", "[]");
        temp = temp.substring(1, temp.length() - 1);
        List<String>  result = new ArrayList<>();
        if (!TextUtils.isEmpty(temp)) {
            String[] tempArr = temp.split(",");
            for (String date : tempArr) {
                result.add(date.trim());
            }
        }
        return result;
    }

    /**
     * Returns -1 when nothing has been stored under "enable_day_pass".
     */
    int getEnableDayPassPercentage() {
        return pref.getInt("enable_day_pass", -1);
    }

    void setEnableDayPassPercentage(int randomNumber) {
        editor.putInt("enable_day_pass", randomNumber);
        editor.apply();
    }

    public boolean isOfflineMode() {
        return pref.getBoolean("offline_mode", false);
    }

    public void setOfflineMode(boolean offline) {
        editor.putBoolean("offline_mode", offline);
        editor.apply();
    }

    int getDayPassCount() {
        return pref.getInt("day_pass_count", 0);
    }

    /**
     * Takes no value: each call reads the stored count, adds one and writes it back. Starting from
     * the default 0, the first call stores 1.
     */
    void setDayPassCount() {
        int dayPass = getDayPassCount() + 1;
        editor.putInt("day_pass_count", dayPass);
        editor.apply();
    }
}
