package com.ap.philly.Events;

/** How many bookmarks are selected in edit mode. */
public class SelectedBMs {
    private final int count;

    public SelectedBMs(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
