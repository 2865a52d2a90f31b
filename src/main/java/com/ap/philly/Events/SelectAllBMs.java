package com.ap.philly.Events;

/** Select all / none was chosen in the bookmark edit mode. */
public class SelectAllBMs {
}
