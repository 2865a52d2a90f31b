// Stand-in for the BlueConic Android SDK client (com.blueconic:blueconic-android-lib, not served). Written from its
// callers (LoginActivity, CategoriesFragment, FeedListFragment, MyAccountFragment, OnboardingFeedActivity,
// BookmarkListFragment, Utils.sendBlueconicPageView).
package com.blueconic;

import java.util.Map;

public interface BlueConicClient {
    void setProfileValue(String property, String value);

    void createEvent(String eventType, Map<String, String> properties);

    void destroyPlugins();
}
