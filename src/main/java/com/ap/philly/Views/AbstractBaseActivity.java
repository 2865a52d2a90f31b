package com.ap.philly.Views;

/**
 * Base of the app's content screens (main tabs, section feed, web pages, feedback, crosswords,
 * sponsored content, deep-link entry): screen sizes, dialogs, the left-edge back swipe and the
 * network callbacks come from BaseAuth0Activity and BaseActivity.
 */
public abstract class AbstractBaseActivity extends BaseAuth0Activity {
}
