package com.ap.philly.Events;

/** The selection of a bookmark card changed. */
public class SelectionChangeEvent {
}
