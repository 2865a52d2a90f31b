package com.ap.philly.Events;

/** An image inside an article was tapped. */
public class SingleImageClick {
    private final CardClickInfo clickInfo;

    public SingleImageClick(CardClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public CardClickInfo getClickInfo() {
        return clickInfo;
    }
}
