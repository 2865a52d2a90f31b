package com.ap.philly.Events;

/** The gallery photo now shown: the pager updates its credit and caption. */
public class PhotoVisible {
    private final String credits;
    private final String description;

    public PhotoVisible(String credits, String description) {
        this.credits = credits;
        this.description = description;
    }

    public String getCredits() {
        return credits;
    }

    public String getDescription() {
        return description;
    }
}
