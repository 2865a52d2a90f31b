package com.ap.philly.Events;

/** The bookmark list entered edit mode: the main screen starts its action mode. */
public class BookmarkEditEvent {
}
