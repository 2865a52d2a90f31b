package com.ap.philly.Events;

/** Removes the bookmarks whose ids are given comma-separated. */
public class RemoveSelectedBMs {
    private final String listOfIds;

    public RemoveSelectedBMs(String listOfIds) {
        this.listOfIds = listOfIds;
    }

    public String getListOfIds() {
        return listOfIds;
    }
}
