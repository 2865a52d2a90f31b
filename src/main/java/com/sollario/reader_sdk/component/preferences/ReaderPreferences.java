package com.sollario.reader_sdk.component.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollario.reader_sdk.ReaderManager;

/**
 * The reader's own preferences ("internal") and named preference files.
 * Values may be Boolean, Integer, Long, Float or String.
 */
public class ReaderPreferences {

    private static final String INTERNAL = "reader_internal_preferences";

    public static SharedPreferences getPrefs(String name) {
        return ReaderManager.getInstance().getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getInternalPrefs() {
        return getPrefs(INTERNAL);
    }

    public static void addPref(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    public static void addInternalPref(String key, Object value) {
        addPref(getInternalPrefs(), key, value);
    }

    public static void removeInternalPref(String key) {
        getInternalPrefs().edit().remove(key).apply();
    }
}
