package com.ap.philly.Events;

/** The article scrolled away from its top: the toolbar is raised. */
public class NormalScrollEvent {
}
