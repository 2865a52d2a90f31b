package com.ap.philly.Events;

/** The rating module asks for the store rating page. */
public class LaunchRatingPageEvent {
}
