package com.ap.philly.Events;

/** The bookmark state of the shown article. */
public class ArticleBMStatusEvent {
    private final boolean bookmark;

    public ArticleBMStatusEvent(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public boolean hasBookmark() {
        return bookmark;
    }
}
