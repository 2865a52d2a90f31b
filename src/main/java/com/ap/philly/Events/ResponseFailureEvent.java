package com.ap.philly.Events;

/** The category list request failed. */
public class ResponseFailureEvent {
}
