package com.ap.philly.Events;

/** The article text zoom, in percent, chosen in the text tool. */
public class TextSizeChangeEvent {
    private final int sizeDifference;

    public TextSizeChangeEvent(int sizeDifference) {
        this.sizeDifference = sizeDifference;
    }

    public int getSizeDifference() {
        return sizeDifference;
    }
}
