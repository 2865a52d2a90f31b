package com.sollario.reader_sdk.component.bookmarks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.List;

/**
 * Bookmark pages within editions
 */
public interface IBookmarkManager {

    /**
     * Get all of the bookmarks stored on the device, regardless of edition
     * @param bookmarksListener The listener to be notified when all bookmarks have been retrieved when all locally bookmarked pages are known
     */
    void getAllBookmarks(IContentManager.IContentListListener<List<? extends BaseReaderPage>> bookmarksListener);

    /**
     * Get the bookmarked pages for an edition given a list of pages
     * @param pages A list of pages within the edition that should be bookmarked
     * @param bookmarksListener The listener to be notified when all bookmarks have been retrieved
     */
    void getBookmarksForEdition(PageCollection pages, IContentManager.IContentListListener<List<? extends BaseReaderPage>> bookmarksListener);

    /**
     * Get the bookmarked pages for an edition given an edition GUID
     * @param editionGuid The edition GUID associated to the pages that should be checked
     * @param bookmarksListener The listener to be notified when all bookmarks have been retrieved
     */
    void getBookmarksForEditionGuid(String editionGuid, IContentManager.IContentListListener<List<? extends BaseReaderPage>> bookmarksListener);

    /**
     * Toggle the bookmark of a page, this depends on whether or not the page is already bookmarked,
     * pass in 'true' for isBookmark to act on the bookmark, 'false' to act on the saved (downloaded) page
     * pass in a listener if you wish to be notified when bookmarking has completed with success/fail
     * @param pageNumber The page number (not dtp page id)
     * @param editionGuid The edition GUID that this page number exists within
     * @param isBookmark true - the page's bookmark, false - the page's saved (downloaded) flag
     * @param listener The listener to be notified when the bookmark/un bookmark action has completed
     */
    void toggleBookmark(int pageNumber, String editionGuid, boolean isBookmark, IContentManager.IContentListener<IContent> listener);

    void toggleBookmark(String pageId, String editionId, boolean isBookmark, IContentManager.IContentListener<IContent> completionListener);

    /**
     * Remove a bookmark by page number and edition GUID, pass in 'true' for isBookmark to act on the bookmark, 'false' to act on the saved (downloaded) page
     * pass in a listener if you wish to be notified when bookmarking has completed with success/fail
     * @param pageNumber The page number (not dtp page id)
     * @param editionGuid The edition GUID that this page number exists within
     * @param isBookmark true - the page's bookmark, false - the page's saved (downloaded) flag
     * @param listener The listener to be notified when the bookmark/un bookmark action has completed
     */
    void removeBookmark(int pageNumber, String editionGuid, boolean isBookmark, IContentManager.IContentListener<IContent> listener);

    /**
     * Add a bookmark by page number and edition GUID, pass in 'true' for isBookmark to act on the bookmark, 'false' to act on the saved (downloaded) page
     * pass in a listener if you wish to be notified when bookmarking has completed with success/fail
     * @param pageNumber The page number (not dtp page id)
     * @param editionGuid The edition GUID that this page number exists within
     * @param isBookmark true - the page's bookmark, false - the page's saved (downloaded) flag
     * @param listener The listener to be notified when the bookmark/un bookmark action has completed
     */
    void addBookmark(int pageNumber, String editionGuid, boolean isBookmark, IContentManager.IContentListener<IContent> listener);

    /**
     * Remove a bookmark by page guid and edition GUID, pass in 'true' for isBookmark to act on the bookmark, 'false' to act on the saved (downloaded) page
     * pass in a listener if you wish to be notified when bookmarking has completed with success/fail
     * @param pageGuid The page GUID (not dtp page id)
     * @param editionGuid The edition GUID that this page number exists within
     * @param isBookmark true - the page's bookmark, false - the page's saved (downloaded) flag
     * @param listener The listener to be notified when the bookmark/un bookmark action has completed
     */
    void removeBookmark(String pageGuid, String editionGuid, boolean isBookmark, IContentManager.IContentListener<IContent> listener);

    /**
     * Add a bookmark by page guid and edition GUID, pass in 'true' for isBookmark to act on the bookmark, 'false' to act on the saved (downloaded) page
     * pass in a listener if you wish to be notified when bookmarking has completed with success/fail
     * @param pageGuid The page GUID (not dtp page id)
     * @param editionGuid The edition GUID that this page number exists within
     * @param isBookmark true - the page's bookmark, false - the page's saved (downloaded) flag
     * @param listener The listener to be notified when the bookmark/un bookmark action has completed
     */
    void addBookmark(String pageGuid, String editionGuid, boolean isBookmark, IContentManager.IContentListener<IContent> listener);

    /**
     * Toggle the bookmark of a page, this depends on whether or not the page is already bookmarked,
     * pass in 'true' for isBookmark to act on the bookmark, 'false' to act on the saved (downloaded) page
     * pass in a listener if you wish to be notified when bookmarking has completed with success/fail
     * @param contentToBookmark The content that should be bookmarked
     * @param contentToBookmarkParent The parent of the content that should be bookmarked
     * @param isBookmark true - the page's bookmark, false - the page's saved (downloaded) flag
     * @param listener The listener to be notified when the bookmark/un bookmark action has completed
     */
    void toggleBookmark(IContent contentToBookmark, PageCollection contentToBookmarkParent, boolean isBookmark, IContentManager.IContentListener<IContent> listener);

    /**
     * Remove the bookmark of a page, this depends on whether or not the page is already bookmarked,
     * pass in 'true' for isBookmark to act on the bookmark, 'false' to act on the saved (downloaded) page
     * pass in a listener if you wish to be notified when bookmarking has completed with success/fail
     * @param contentToBookmark The content that should be bookmarked
     * @param contentToBookmarkParent The parent of the content that should be bookmarked
     * @param isBookmark true - the page's bookmark, false - the page's saved (downloaded) flag
     * @param listener The listener to be notified when the bookmark/un bookmark action has completed
     */
    void removeBookmark(IContent contentToBookmark, PageCollection contentToBookmarkParent, boolean isBookmark, IContentManager.IContentListener<IContent> listener);

    /**
     * Remove a list of bookmarks, or of saved pages when 'isBookmark' is false
     * @param contentsToRemoveBookmark The list of contents related to the pages that should be removed as bookmarks
     * @param contentParent The actual edition that these contents exist within
     * @param isBookmark true - the page's bookmark, false - the page's saved (downloaded) flag
     * @param contentListListener The listener notified when all of the bookmarks have been removed with success/fail
     */
    void removeBookmarks(List<IContent> contentsToRemoveBookmark, PageCollection contentParent, boolean isBookmark, IContentManager.IContentListListener<List<IContent>> contentListListener);

    /**
     * Add a bookmark by content, or save the page when 'isBookmark' is false
     * @param contentToBookmark The content that should be bookmarked
     * @param contentToBookmarkParent The parent of the content that should be bookmarked
     * @param isBookmark true - the page's bookmark, false - the page's saved (downloaded) flag
     * @param listener The listener to be notified when the bookmark/un bookmark action has completed
     */
    void addBookmark(IContent contentToBookmark, PageCollection contentToBookmarkParent, boolean isBookmark, IContentManager.IContentListener<IContent> listener);

    /**
     * Get a live reference to all of the user bookmarks
     * @return Observable list of all bookmarks
     */
    LiveData<List<ReaderPage>> getLiveBookmarks();

    /**
     * Get a live reference to all of the user bookmarks for the edition guid requested
     * @param guid Get live bookmarks for this edition guid
     * @return Observable list of all bookmarks for the edition requested
     */
    LiveData<List<ReaderPage>> getLiveBookmarksForEditionGuid(String guid);

    /**
     * Get a live reference to all of the user bookmarks for the parent owning the content item
     * @param contentParent The parent of the content to get live bookmarks for
     * @return Observable list of all bookmarks for the edition requested
     */
    LiveData<List<ReaderPage>> getLiveBookmarksForEdition(PageCollection contentParent);

    /**
     * Takes a bookmark that the user wishes to open and attempts to find any contents or linked pages within the bookmark for the edition
     * @param activityContext The activity launching the bookmarked page
     * @param applicationContext The application context
     * @param pageToOpen Page was clicked and should be opened
     * @param editionForPage The edition that contains the page to be opened
     * @param listener Notify of success
     */
    void openBookmarkedPage(@NonNull AppCompatActivity activityContext, @NonNull AppCompatActivity applicationContext, @NonNull ReaderPage pageToOpen, @NonNull PageCollection editionForPage, @Nullable ReaderLoadListener listener);

    /**
     * Takes a bookmark that the user wishes to open and attempts to find any contents or linked pages within the bookmark for the edition
     * @param currentActivityContext The current activity requesting the page to be opened
     * @param pageToOpen The bookmarked page that should be opened
     * @param pageEditionName The edition name for the bookmarked page
     * @param pageEditionDate Page edition date
     */
    void openBookmarkedPage(AppCompatActivity currentActivityContext, String pageToOpen, String pageEditionName, String pageEditionDate);

    /**
     * Takes a bookmark that the user wishes to open and attempts to find any contents or linked pages within the bookmark for the edition
     * @param currentActivityContext The current activity requesting the page to be opened
     * @param readerPage The page to be opened
     */
    void openBookmarkedPage(AppCompatActivity currentActivityContext, ReaderPage readerPage);
}
