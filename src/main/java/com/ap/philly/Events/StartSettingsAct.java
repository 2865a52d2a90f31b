package com.ap.philly.Events;

import android.os.Bundle;

/** Asks the main screen to start a settings activity, by class name, with its bundle. */
public class StartSettingsAct {
    private final String activityName;
    private final Bundle settingsBundle;

    public StartSettingsAct(String activityName, Bundle settingsBundle) {
        this.activityName = activityName;
        this.settingsBundle = settingsBundle;
    }

    public String getActivityName() {
        return activityName;
    }

    public Bundle getSettingsBundle() {
        return settingsBundle;
    }
}
