package com.ap.philly.Events;

/** The article is scrolled back to its top: the toolbar lies flat. */
public class TopOfPageEvent {
}
