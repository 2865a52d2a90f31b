// Stand-in for the BlueConic Android SDK client factory (com.blueconic:blueconic-android-lib, not served). Written
// from its callers (see BlueConicClient). No BlueConic server is reached here: the one client runs no plugins and
// sends neither events nor profile values anywhere.
package com.blueconic;

import android.content.Context;

import java.util.Map;

public final class BlueConicClientFactory {
    private static final BlueConicClient CLIENT = new BlueConicClient() {
        @Override
        public void setProfileValue(String property, String value) {
        }

        @Override
        public void createEvent(String eventType, Map<String, String> properties) {
        }

        @Override
        public void destroyPlugins() {
        }
    };

    private BlueConicClientFactory() {
    }

    public static BlueConicClient getInstance(Context context) {
        return CLIENT;
    }
}
