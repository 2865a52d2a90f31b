package com.ap.philly.Events;

/** Asks the main screen to start a section feed activity for a result. */
public class StartCategoryActEvent {
    private final CardClickInfo clickInfo;

    public StartCategoryActEvent(CardClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public CardClickInfo getClickInfo() {
        return clickInfo;
    }
}
