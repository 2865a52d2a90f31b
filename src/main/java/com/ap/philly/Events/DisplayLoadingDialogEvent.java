package com.ap.philly.Events;

/** Shows or hides the loading dialog. */
public class DisplayLoadingDialogEvent {
    private final boolean displaying;

    public DisplayLoadingDialogEvent(boolean displaying) {
        this.displaying = displaying;
    }

    public boolean isDisplaying() {
        return displaying;
    }
}
