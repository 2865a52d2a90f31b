package com.ap.philly.Events;

/** An onboarding topic was chosen: the onboarding screen shows its Submit button. */
public class DisplaySubmitButtonEvent {
}
