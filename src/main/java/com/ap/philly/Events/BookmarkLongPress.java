package com.ap.philly.Events;

/** A bookmark card was long-pressed: the bookmark list enters edit mode. */
public class BookmarkLongPress {
}
