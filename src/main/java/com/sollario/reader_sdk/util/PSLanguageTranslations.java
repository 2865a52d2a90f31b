package com.sollario.reader_sdk.util;

/**
 * The reader's user-facing texts. English by default; the config may supply a translation
 * (read with Gson, so keys missing there keep these defaults) which then becomes the instance.
 */
public class PSLanguageTranslations {

    private static PSLanguageTranslations sInstance = new PSLanguageTranslations();

    public String of = "of";
    public String page = "Page";
    public String article = "Article";
    public String paragraphs = "Paragraphs";
    public String left = "Left";
    public String right = "Right";
    public String close = "Close";
    public String cancel = "Cancel";
    public String save = "Save";
    public String next = "Next";
    public String previous = "Previous";
    public String noInternet = "No internet connection";
    public String tryRefresh = "Try again";
    public String editionDownloadingMessage = "The edition is downloading";
    public String frontPage = "Front page";
    public String backPage = "Back page";
    public String firstArticle = "First article";
    public String lastArticle = "Last article";
    public String pageBrowser = "Page browser";
    public String viewAllPages = "View all pages";
    public String textSizeTitle = "Text size";
    public String textSizeDesc = "Drag to change the text size";
    public String textToSpeechTitle = "Listen";
    public String textToSpeechDescription = "Listen to this article";
    public String textToSpeechAudioSaved = "Audio saved";
    public String textToSpeechAudioSaveFailed = "The audio could not be saved";
    public String textToSpeechAudioRemoved = "Audio removed";
    public String textToSpeechAudioRemoveFailed = "The audio could not be removed";
    public String dpsTitle = "Choose a page";
    public String dpsDescriptionBookmark = "Which page do you want to bookmark?";
    public String dpsDescriptionRemoveBookmark = "Which bookmark do you want to remove?";
    public String dpsDescriptionShare = "Which page do you want to share?";
    public String bookmarkAdded = "Bookmark added";
    public String bookmarkRemoved = "Bookmark removed";
    public String failedToAddBookmark = "The bookmark could not be added";
    public String failedToRemoveBookmark = "The bookmark could not be removed";

    public static PSLanguageTranslations getInstance() {
        return sInstance;
    }

    /** Makes these texts the ones in use. */
    public void setInstance() {
        sInstance = this;
    }
}
