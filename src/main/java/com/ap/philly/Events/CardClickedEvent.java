package com.ap.philly.Events;

/** A feed card was tapped; the subscriber decides which screen opens. */
public class CardClickedEvent {
    private final CardClickInfo clickInfo;

    public CardClickedEvent(CardClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public CardClickInfo getClickInfo() {
        return clickInfo;
    }
}
