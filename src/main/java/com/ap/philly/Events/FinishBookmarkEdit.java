package com.ap.philly.Events;

/** The bookmark edit mode ends. */
public class FinishBookmarkEdit {
}
