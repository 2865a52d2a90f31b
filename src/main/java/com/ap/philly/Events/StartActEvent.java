package com.ap.philly.Events;

/** Asks the subscribed screen to start the activity the click info names. */
public class StartActEvent {
    private final CardClickInfo clickInfo;

    public StartActEvent(CardClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public CardClickInfo getClickInfo() {
        return clickInfo;
    }
}
