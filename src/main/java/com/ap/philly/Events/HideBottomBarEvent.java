package com.ap.philly.Events;

/** Hides (true) or shows (false) the bottom navigation bar. */
public class HideBottomBarEvent {
    private final boolean hideRequest;

    public HideBottomBarEvent(boolean hideRequest) {
        this.hideRequest = hideRequest;
    }

    public boolean isHideRequest() {
        return hideRequest;
    }
}
