package com.ap.philly.Events;

/** An edition article is shown: the pager swaps the bookmark icon for the print icon. */
public class ChangeMenuIconEvent {
}
