package com.ap.philly.Events;

/** The delete action of the bookmark edit mode was chosen. */
public class DeleteSelectedBookmarks {
}
