package com.ap.philly.Global;

/**
 * App-wide enums: analytics event kinds (FAEventManager switches on them), the rating module's
 * screens, the feed article filter and the screen the settings tab opens.
 */
public class Constants {

    public enum OPEN_SCREEN { SETTING, MY_ACCOUNT, BOOK_MARK }

    public enum ArticleType { ALL, ARTICLE_ONLY, TOP_STORIES }

    public enum RatingModuleScreen { ENJOY_PHILLY_QUESTION, RATING_PHILLY_QUESTION, GIVING_FEEDBACK_QUESTION, END }

    public enum CustomizeFeedAction { SINGLE, ALL, REMOVE_ALL, REMOVE_SINGLE, CANCEL_DISCARD, DISCARD_CHANGES }

    public enum ScreenId {
        SPLASH, HOME, CATEGORY, BOOKMARK, SETTING, CATEGORY_ITEM, ARTICLE_DETAIL, ABOUT, ONBOARDING,
        MANAGE_MY_NEWS, NEWSPAPER, ACCOUNT_SETTINGS
    }

    public enum Video { RENDER, PLAY, PROGRESS, FINISH, ERROR, WATCH_TIME }

    public enum NOTIFICATION { RECEIVE, TAP }

    public enum UserLoginSignUp {
        LOGIN, LOGIN_ERROR, FORGOT_EMAIL, LOGIN_SINGUP_BUTTON, SIGNUP_X_OUT, SIGNUP, SIGNUP_ERROR,
        SIGNUP_TERMS_SERVICE, SIGNUP_PRIVACY_POLICY, SIGNUP_LOGIN_BUTTON
    }

    public enum Settings {
        LOGOUT, LOGOUT_ATTEMPT, LOGOUT_CANCEL, VIEW_ACCOUNT_CLICK, MANAGE_MY_NEWS_CLICK, LOGIN_SIGNUP_BUTTON,
        CUSTOMIZE_NEWS
    }

    public enum SEARCH_ACTION { SEARCH_INPUT_ACTIVATE, SEARCH_RESULT_ARTICLE_OPEN, SEARCH_RESULT_ARTICLE_SHARE }

    public enum INQ_CARD_ACTION { INQ_CARD_VIEW, INQ_CARD_OPEN }
}
