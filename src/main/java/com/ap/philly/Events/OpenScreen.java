package com.ap.philly.Events;

import com.ap.philly.Global.Constants;

/** Which screen the settings tab opens. */
public class OpenScreen {
    private final Constants.OPEN_SCREEN openScreen;

    public OpenScreen(Constants.OPEN_SCREEN openScreen) {
        this.openScreen = openScreen;
    }

    public Constants.OPEN_SCREEN getOpenScreen() {
        return openScreen;
    }
}
