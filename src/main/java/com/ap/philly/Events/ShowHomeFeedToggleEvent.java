package com.ap.philly.Events;

/** The home feed header asks for the All / My news toggle. */
public class ShowHomeFeedToggleEvent {
}
