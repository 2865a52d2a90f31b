package com.ap.philly.Events;

/** Hides (true) or shows (false) the top toolbar. */
public class HideTopBarEvent {
    private final boolean hideRequest;

    public HideTopBarEvent(boolean hideRequest) {
        this.hideRequest = hideRequest;
    }

    public boolean isHideRequest() {
        return hideRequest;
    }
}
