package com.ap.philly.Events;

/** The stored bookmarks changed: the bookmark list reloads. */
public class RefreshBookMark {
}
