/*
 * Adds, removes and toggles bookmarks and saved pages for reader pages, lists bookmarked pages,
 * and opens a bookmarked page in the reader. Calls that start from a page number or page id plus
 * an edition id look up the edition through the content manager, find the page in its page groups,
 * and pass it to the overload that takes the page object. That overload sets the page's bookmarked
 * or downloaded flag, picks a target directory, and asks the content manager to move the page
 * content there. The isBookmark argument chooses between the bookmark flag and the saved-page
 * (downloaded) flag throughout. Results come back through listener callbacks: on success a toast
 * is shown and an Action is sent to the action manager; on failure the flag is reverted, a toast
 * is shown and the error is reported. Most methods catch their own exceptions and pass them to
 * ReaderManager.reportError instead of throwing.
 */
package com.sollario.reader_sdk.component.bookmarks;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.util.PSLanguageTranslations;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Holds the two collaborators passed to the constructor plus the ReaderManager singleton and its
 * application context; the only mutable state of its own is the removal stack used by
 * removeBookmarks.
 */
public class PSBookmarkManager implements IBookmarkManager
{
    /**
     * Used as the source tag on every ContentException and Action this class creates, and on its
     * log lines.
     */
    private static final String TAG = "PS_" + "PSBookmarkManager";

    /**
     * Queue of pages still to be removed by removeBookmarks. It is null until the first
     * removeBookmarks call and is replaced on each call, so a second batch started before the
     * first finishes also takes over the items the first chain would have popped.
     */
    private Stack<IContent> mRemovalStack;

    /**
     * Does every edition lookup, content fetch, page update, content move and database query here;
     * all results come back through its listener callbacks.
     */
    private IContentManager mContentManager;
    /**
     * Supplies the default target directory for a page's content when it is added or removed.
     */
    private IPathManager mPathManager;

    /**
     * Application context taken from ReaderManager; used to load string resources for messages and
     * to show toasts.
     */
    private Application mApplication;
    /**
     * Cached singleton used to load the reader, read the single-instance setting and reach the
     * action manager.
     */
    private ReaderManager mReaderManager;


    /**
     * Takes the content and path managers from the caller and the rest from the ReaderManager
     * singleton.
     */
    public PSBookmarkManager(IContentManager contentManager, IPathManager pathManager)
    {
        try
        {
            // These lookups come before the two assignments below, so if either one throws, the
            // error is reported and all four fields stay null.
            mReaderManager = ReaderManager.getInstance();
            mApplication = mReaderManager.getApplicationContext();

            mContentManager = contentManager;
            mPathManager = pathManager;
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Toggles the bookmark or saved state of the page with the given page number in the given
     * edition. Page numbers of zero or less and empty edition ids are ignored without any
     * callback; the work continues asynchronously once the edition is delivered.
     */
    @Override
    public void toggleBookmark(final int pageNum, final String editionId, final boolean isBookmark, final IContentManager.IContentListener<IContent> completionListener)
    {
        try
        {
            if ((pageNum > 0) && (!TextUtils.isEmpty(editionId)))
            {
                mContentManager.getEdition(editionId, new IContentManager.IContentListener<PageCollection>()
                {
                    @Override
                    public void deliverContent(PageCollection edition)
                    {
                        try
                        {
                            // A null edition makes this call throw; the catch below reports it,
                            // and the completion listener is not called.
                            PageGroups pageGroups = edition.getPageGroups();

                            if (pageGroups != null && !pageGroups.isEmpty())
                            {
                                // If no page has this page number, nothing further happens and the
                                // completion listener is never called.
                                BaseReaderPage page = pageGroups.getPageByPnum(pageNum);
                                if (page != null)
                                {
                                    // Hands the resolved page and its edition to the object
                                    // overload, which decides between adding and removing.
                                    toggleBookmark(page, edition, isBookmark, completionListener);
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    @Override
                    public void failed(ContentException ex)
                    {
                        // Passing isUpdate true selects the add or save failure text, even when
                        // the toggle would have been a removal; the completion listener is not
                        // told about this failure.
                        handleBookmarkFailure(null, true, isBookmark, ex);
                    }
                });
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Same flow as the page-number variant, but the page is found by its id; an empty page id or
     * edition id ends the call without any callback.
     */
    @Override
    public void toggleBookmark(final String pageId, String editionId, final boolean isBookmark, final IContentManager.IContentListener<IContent> completionListener)
    {
        try
        {
            if ((!TextUtils.isEmpty(pageId)) && (!TextUtils.isEmpty(editionId)))
            {
                mContentManager.getEdition(editionId, new IContentManager.IContentListener<PageCollection>()
                {
                    @Override
                    public void deliverContent(PageCollection edition)
                    {
                        try
                        {
                            PageGroups pageGroups = edition.getPageGroups();

                            if (pageGroups != null && !pageGroups.isEmpty())
                            {
                                // A missing id leaves the toggle undone with no callback.
                                BaseReaderPage page = pageGroups.getPageById(pageId);
                                if (page != null)
                                {
                                    toggleBookmark(page, edition, isBookmark, completionListener);
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    @Override
                    public void failed(ContentException ex)
                    {
                        // No page is known yet, so a null page is passed; the message is chosen as
                        // for an add or save.
                        handleBookmarkFailure(null, true, isBookmark, ex);
                    }
                });
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Chooses between removing and adding based on the page's current flag for the selected mode.
     * A null content does nothing and calls no listener.
     */
    @Override
    public void toggleBookmark(IContent content, PageCollection edition, boolean isBookmark, IContentManager.IContentListener<IContent> completionListener)
    {
        if (content != null)
        {
            try
            {
                // The check uses only the flag for the selected mode. For example, with isBookmark
                // true, a page that is bookmarked is removed and one that is not is added,
                // whatever its downloaded flag; with isBookmark false, a downloaded page is
                // un-saved and any other page is saved.
                if ((content.isBookmarked() && isBookmark) || (content.isDownloaded() && !isBookmark))
                {
                    removeBookmark(content, edition, isBookmark, completionListener);
                }
                else
                {
                    addBookmark(content, edition, isBookmark, completionListener);
                }
            }
            catch (Exception ex)
            {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                ReaderManager.reportError(contentException);
            }
        }
    }

    /**
     * Adds a bookmark or saves the page with the given page number; it resolves the edition and
     * page as toggleBookmark does and ends silently on invalid input or a missing page.
     */
    @Override
    public void addBookmark(final int pageNum, final String editionId, final boolean isBookmark, final IContentManager.IContentListener<IContent> completionListener)
    {
        try
        {
            if ((pageNum > 0) && (!TextUtils.isEmpty(editionId)))
            {
                mContentManager.getEdition(editionId, new IContentManager.IContentListener<PageCollection>()
                {
                    @Override
                    public void deliverContent(PageCollection edition)
                    {
                        try
                        {
                            PageGroups pageGroups = edition.getPageGroups();

                            if (pageGroups != null && !pageGroups.isEmpty())
                            {
                                // A page number that is not in the edition ends the call with no
                                // callback.
                                BaseReaderPage page = pageGroups.getPageByPnum(pageNum);
                                if (page != null)
                                {
                                    addBookmark(page, edition, isBookmark, completionListener);
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    @Override
                    public void failed(ContentException ex)
                    {
                        // Shows the add or save failure message and reports the error; the
                        // completion listener does not get this failure.
                        handleBookmarkFailure(null, true, isBookmark, ex);
                    }
                });
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Id-based counterpart of the page-number addBookmark; it returns without any callback when
     * either id is empty.
     */
    @Override
    public void addBookmark(final String pageId, final String editionId, final boolean isBookmark, final IContentManager.IContentListener<IContent> completionListener)
    {
        try
        {
            if ((!TextUtils.isEmpty(pageId)) && (!TextUtils.isEmpty(editionId)))
            {
                mContentManager.getEdition(editionId, new IContentManager.IContentListener<PageCollection>()
                {
                    @Override
                    public void deliverContent(PageCollection edition)
                    {
                        try
                        {
                            PageGroups pageGroups = edition.getPageGroups();

                            if (pageGroups != null && !pageGroups.isEmpty())
                            {
                                BaseReaderPage page = pageGroups.getPageById(pageId);
                                if (page != null)
                                {
                                    addBookmark(page, edition, isBookmark, completionListener);
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    @Override
                    public void failed(ContentException ex)
                    {
                        handleBookmarkFailure(null, true, isBookmark, ex);
                    }
                });
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Marks the page as bookmarked or saved, makes sure its content is loaded, and moves that
     * content to the chosen directory. The flag is set before the move starts, so the failure path
     * below can put it back. Content that is not a BaseReaderPage, or an empty directory from the
     * path manager, ends the call with no callback.
     */
    @Override
    public void addBookmark(final IContent content, final PageCollection edition, final boolean isBookmark, final IContentManager.IContentListener<IContent> completionListener)
    {
        try
        {
            // Default target directory; the branches below may replace it with the page's current
            // content directory.
            String dir = mPathManager.getUpdatedPathForContent(content);
            if (!TextUtils.isEmpty(dir))
            {
                if (content instanceof BaseReaderPage)
                {
                    final BaseReaderPage page = (BaseReaderPage) content;

                    // Shared result handler for both paths below (moving loaded content, or
                    // fetching it first), so success and rollback are handled in one place.
                    final IContentManager.IContentListener<IContent> contentListener = new IContentManager.IContentListener<IContent>()
                    {
                        @Override
                        public void deliverContent(IContent movedContent)
                        {
                            try
                            {
                                // With isBookmark true the event is BOOKMARK_ADDED, otherwise
                                // PAGE_SAVED; handleBookmarkSuccess shows the toast and sends this
                                // action.
                                Action.ActionName actionName = isBookmark ? Action.ActionName.BOOKMARK_ADDED : Action.ActionName.PAGE_SAVED;
                                handleBookmarkSuccess(page, true, isBookmark, actionName);

                                if (completionListener != null)
                                {
                                    // The caller gets the page it asked about, not the object
                                    // returned by the move callback.
                                    completionListener.deliverContent(content);
                                }
                            }
                            catch (Exception ex)
                            {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                                ReaderManager.reportError(contentException);
                            }
                        }

                        @Override
                        public void failed(ContentException ex)
                        {
                            try
                            {
                                // Rollback: clears only the flag that was set before the move,
                                // leaving the other one as it was.
                                if (isBookmark)
                                {
                                    page.setIsBookmarked(false);
                                }
                                else
                                {
                                    page.setIsDownloaded(false);
                                }

                                // Reports the wrapped error, then handleBookmarkFailure shows the
                                // failure toast and reports it again before the caller's listener
                                // is told.
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                                ReaderManager.reportError(contentException);
                                handleBookmarkFailure(page, true, isBookmark, ex);

                                if (completionListener != null)
                                {
                                    completionListener.failed(ex);
                                }
                            }
                            catch (Exception ex2)
                            {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex2);
                                ReaderManager.reportError(contentException);
                                // Used if the rollback or the caller's failure callback throws;
                                // the completion listener is not called on this path.
                                handleBookmarkFailure(page, true, isBookmark, contentException);
                            }
                        }
                    };


                    // Bookmark: if the page is already saved or the edition is downloaded, keep it in its current content dir
                    if (isBookmark)
                    {
                        // Set before the directory check so the page is already marked when
                        // moveContent runs.
                        page.setIsBookmarked(true);
                        // If the page is already saved, or its whole edition is downloaded, its
                        // content already sits in a kept location, so the bookmark reuses that
                        // directory instead of the path manager's. For example, bookmarking a
                        // saved page keeps dir equal to its current content dir.
                        if (page.isDownloaded() || (edition != null && edition.isDownloaded()))
                        {
                            dir = content.getContentDir();
                        }
                    }
                    else // Saved page: if the page is already bookmarked or the edition is downloaded, keep it in its current content dir
                    {
                        // Saving mirrors the bookmark branch: the downloaded flag is set first,
                        // then the bookmarked flag decides whether the current directory is kept.
                        page.setIsDownloaded(true);
                        // A page that is already bookmarked, or whose edition is downloaded, stays
                        // in its current content directory.
                        if (page.isBookmarked() || (edition != null && edition.isDownloaded()))
                        {
                            dir = content.getContentDir();
                        }
                    }

                    // Pages whose content is already present are moved at once; others need their
                    // content fetched and stored first.
                    if (page.hasContent())
                    {
                        mContentManager.moveContent(page, dir, contentListener);
                    }
                    else
                    {
                        // Fetch, attach and persist happen in this order before the result handler
                        // runs, so the result handler sees a page that holds content.
                        mContentManager.getPageContent(page, new IContentManager.IContentListener<SimpleContent<?>>()
                        {
                            @Override
                            public void deliverContent(SimpleContent<?> pageContent)
                            {
                                // Attaches the fetched content to the page object before it is
                                // saved with updatePage.
                                page.addContent(pageContent);
                                // Saves the page, now holding its content and the new flag, before
                                // the result handler reports success.
                                mContentManager.updatePage(page, new IContentManager.IContentListener<BaseReaderPage>()
                                {
                                    @Override
                                    public void deliverContent(BaseReaderPage generic)
                                    {
                                        // On this path no moveContent call is made; success is
                                        // reported once the page update finishes.
                                        contentListener.deliverContent(page);
                                    }

                                    @Override
                                    public void failed(ContentException ex)
                                    {
                                        // Shows the failure toast here, then the result handler
                                        // reverts the flag and shows it again before telling the
                                        // caller.
                                        handleBookmarkFailure(page, true, isBookmark, ex);
                                        contentListener.failed(ex);
                                    }
                                });
                            }

                            @Override
                            public void failed(ContentException ex)
                            {
                                handleBookmarkFailure(page, true, isBookmark, ex);
                                contentListener.failed(ex);
                            }
                        });
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Removes the bookmark or saved state of the page with the given page number in the edition;
     * invalid input or a missing page ends the call with no callback.
     */
    @Override
    public void removeBookmark(final int pageNum, final String editionId, final boolean isBookmark, final IContentManager.IContentListener<IContent> completionListener)
    {
        try
        {
            if ((pageNum > 0) && (!TextUtils.isEmpty(editionId)))
            {
                mContentManager.getEdition(editionId, new IContentManager.IContentListener<PageCollection>()
                {
                    @Override
                    public void deliverContent(PageCollection edition)
                    {
                        try
                        {
                            PageGroups pageGroups = edition.getPageGroups();

                            if (pageGroups != null && !pageGroups.isEmpty())
                            {
                                BaseReaderPage page = pageGroups.getPageByPnum(pageNum);
                                if (page != null)
                                {
                                    removeBookmark(page, edition, isBookmark, completionListener);
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    @Override
                    public void failed(ContentException ex)
                    {
                        // isUpdate false selects the remove or delete failure text; the completion
                        // listener is not called for a failed edition lookup.
                        handleBookmarkFailure(null, false, isBookmark, ex);
                    }
                });
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Id-based counterpart of the page-number removeBookmark; both ids must be non-empty,
     * otherwise nothing happens.
     */
    @Override
    public void removeBookmark(final String pageId, final String editionId, final boolean isBookmark, final IContentManager.IContentListener<IContent> completionListener)
    {
        try
        {
            if ((!TextUtils.isEmpty(pageId)) && (!TextUtils.isEmpty(editionId)))
            {
                mContentManager.getEdition(editionId, new IContentManager.IContentListener<PageCollection>()
                {
                    @Override
                    public void deliverContent(PageCollection edition)
                    {
                        try
                        {
                            PageGroups pageGroups = edition.getPageGroups();

                            if (pageGroups != null && !pageGroups.isEmpty())
                            {
                                BaseReaderPage page = pageGroups.getPageById(pageId);
                                if (page != null)
                                {
                                    removeBookmark(page, edition, isBookmark, completionListener);
                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    @Override
                    public void failed(ContentException ex)
                    {
                        handleBookmarkFailure(null, false, isBookmark, ex);
                    }
                });
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Clears the page's bookmarked or downloaded flag and moves its content to the chosen
     * directory. The flag is cleared before the move, so the failure path can set it back. Content
     * that is not a BaseReaderPage, or an empty directory from the path manager, ends the call
     * with no callback.
     */
    @Override
    public void removeBookmark(final IContent content, final PageCollection edition, final boolean isBookmark, final IContentManager.IContentListener<IContent> completionListener)
    {
        try
        {
            // Default directory for content that no longer needs to be kept; replaced below when
            // the page must stay where it is.
            String dir = mPathManager.getUpdatedPathForContent(content);
            if (!TextUtils.isEmpty(dir))
            {
                if (content instanceof BaseReaderPage)
                {
                    final BaseReaderPage page = (BaseReaderPage) content;

                    // Result handler for the single move below; removeBookmarks also chains
                    // through it by passing its own listener as the completion listener.
                    final IContentManager.IContentListener<IContent> contentListener = new IContentManager.IContentListener<IContent>()
                    {
                        @Override
                        public void deliverContent(IContent content)
                        {
                            try
                            {
                                // With isBookmark true the event is BOOKMARK_REMOVED, otherwise
                                // PAGE_DELETED.
                                Action.ActionName actionName = isBookmark ? Action.ActionName.BOOKMARK_REMOVED : Action.ActionName.PAGE_DELETED;
                                handleBookmarkSuccess(page, false, isBookmark, actionName);

                                if (completionListener != null)
                                {
                                    // Forwards whatever the move callback delivered, which shadows
                                    // the outer content parameter here.
                                    completionListener.deliverContent(content);
                                }
                            }
                            catch (Exception ex)
                            {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                                ReaderManager.reportError(contentException);
                            }
                        }

                        @Override
                        public void failed(ContentException ex)
                        {
                            try
                            {
                                // Rollback: sets back only the flag that was cleared, so a failed
                                // removal leaves the page marked as before.
                                if (isBookmark)
                                {
                                    page.setIsBookmarked(true);
                                }
                                else
                                {
                                    page.setIsDownloaded(true);
                                }

                                handleBookmarkFailure(page, false, isBookmark, ex);

                                if (completionListener != null)
                                {
                                    completionListener.failed(ex);
                                }
                            }
                            catch (Exception exception)
                            {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, exception);
                                ReaderManager.reportError(contentException);
                            }

                            // Runs after the try and its catch whatever happened in them, so a
                            // failed removal reports the original error once more.
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                            ReaderManager.reportError(contentException);
                        }
                    };

                    // Bookmark: if the page is still saved or the edition is downloaded, keep it in its current content dir
                    if (isBookmark)
                    {
                        // Cleared first; if the page is still saved or its edition is downloaded,
                        // the content stays in its current directory because it is still needed
                        // there.
                        page.setIsBookmarked(false);
                        if (page.isDownloaded() || (edition != null && edition.isDownloaded()))
                        {
                            dir = content.getContentDir();
                        }
                    }
                    else // Saved page: if the page is still bookmarked or the edition is downloaded, keep it in its current content dir
                    {
                        // Clearing the saved flag keeps the content where it is when the page is
                        // still bookmarked or the edition is downloaded.
                        page.setIsDownloaded(false);
                        if (page.isBookmarked() || (edition != null && edition.isDownloaded()))
                        {
                            dir = content.getContentDir();
                        }
                    }

                    // Unlike addBookmark, content is never fetched here; the page is always moved
                    // as it stands.
                    mContentManager.moveContent(page, dir, contentListener);
                }
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Removes a list of pages one at a time; each removal's success callback starts the next, and
     * the list is delivered to completionListener once all have finished. A null list does
     * nothing.
     */
    @Override
    public void removeBookmarks(final List<IContent> contentList, final PageCollection edition, final boolean isBookmark, final IContentManager.IContentListListener<List<IContent>> completionListener)
    {
        if (contentList != null)
        {
            try
            {
                // Removes the queued items one after another, each completion starting the next
                IContentManager.IContentListener contentListener = new IContentManager.IContentListener<IContent>()
                {
                    @Override
                    public void deliverContent(IContent content)
                    {
                        try
                        {
                            // Once the stack is empty, the chain stops and completionListener
                            // receives the original list.
                            if (mRemovalStack.size() > 0)
                            {
                                IContent item = mRemovalStack.pop();
                                // Passing this as the completion listener is what drives the
                                // chain: each successful removal calls back into this method,
                                // which pops the next item.
                                removeBookmark(item, edition, isBookmark, this);
                            }
                            else if (completionListener != null)
                            {
                                // The completion listener receives the list that was passed in,
                                // not the objects returned by each removal.
                                completionListener.deliverContent(contentList);
                            }
                        }
                        catch (Exception ex)
                        {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    // Any failure stops the chain; items still on the stack are not removed, and
                    // pages already removed stay removed.
                    @Override
                    public void failed(ContentException ex)
                    {
                        try
                        {
                            if (completionListener != null)
                            {
                                completionListener.failed(ex);
                            }
                        }
                        catch (Exception ex2)
                        {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex2);
                            ReaderManager.reportError(contentException);
                        }
                    }
                };

                // Set up after the listener is built but before the first pop, because the
                // listener reads this field on every step.
                mRemovalStack = new Stack<>();
                // Pushes in list order, so pops take items from the end: a list of A, B, C is
                // removed as C, then B, then A.
                mRemovalStack.addAll(contentList);

                // An empty list makes this pop throw; the catch below reports it and
                // completionListener is not called.
                IContent item = mRemovalStack.pop();
                removeBookmark(item, edition, isBookmark, contentListener);
            }
            catch (Exception ex)
            {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                ReaderManager.reportError(contentException);
            }
        }
    }

    /**
     * Collects bookmarked pages with two database queries, the first with no page type set and the
     * second restricted to the "popup" type, and delivers them to contentListener as one list.
     */
    @Override
    public void getAllBookmarks(final IContentManager.IContentListListener<List<? extends BaseReaderPage>> contentListener)
    {
        try
        {
            IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener = new IContentManager.IContentListListener<List<? extends BaseReaderPage>>()
            {
                @Override
                public void deliverContent(List<? extends BaseReaderPage> fullBookmarks)
                {
                    try
                    {
                        // Runs the second query with the first result so that it can be joined
                        // there.
                        getOtherBookmarks(fullBookmarks, contentListener);
                    }
                    catch (Exception ex)
                    {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                        ReaderManager.reportError(contentException);
                    }
                }

                @Override
                public void failed(ContentException ex)
                {
                    try
                    {
                        // A failed first query still runs the second one; with null here, the
                        // second query's result alone is delivered, or its failure if it also
                        // fails.
                        getOtherBookmarks(null, contentListener);
                    }
                    catch (Exception innerEx)
                    {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, innerEx);
                        ReaderManager.reportError(contentException);
                    }
                }
            };

            ContentOptions options = new ContentOptions();
            options.bookmarked = true;
            // No page type filter is set for the first query; getOtherBookmarks sets "popup" for
            // the second.
            options.pageType = null;

            mContentManager.getPageListFromDb("", options, listener);
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
            // Only failures thrown while starting the query reach this branch; failures from the
            // query itself go through the listener above.
            if (contentListener != null)
            {
                contentListener.failed(contentException);
            }
        }
    }

    /**
     * Runs the popup-bookmark query and joins its result onto content, the list from the first
     * query, which may be null.
     */
    protected void getOtherBookmarks(final List<? extends BaseReaderPage> content, final IContentManager.IContentListListener<List<? extends BaseReaderPage>> contentListener)
    {
        try
        {
            IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener = new IContentManager.IContentListListener<List<? extends BaseReaderPage>>()
            {
                @Override
                public void deliverContent(List<? extends BaseReaderPage> otherBookmarks)
                {
                    try
                    {
                        // Example: a first list of 3 pages and 2 popup pages gives 5; an empty or
                        // null first list with 2 popup pages gives a new list of those 2; both
                        // empty gives an empty list.
                        List<BaseReaderPage> finalList = new ArrayList<>();

                        if (content != null && content.size() > 0)
                        {
                            // When the first list has items it is reused rather than copied, so
                            // the popup pages are appended to that list object itself.
                            finalList = (List<BaseReaderPage>) content;
                        }

                        if (otherBookmarks != null && otherBookmarks.size() > 0)
                        {
                            finalList.addAll(otherBookmarks);
                        }

                        if (contentListener != null)
                        {
                            contentListener.deliverContent(finalList);
                        }
                    }
                    catch (Exception ex)
                    {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                        ReaderManager.reportError(contentException);
                    }
                }

                @Override
                public void failed(ContentException ex)
                {
                    try
                    {
                        if (contentListener != null)
                        {
                            // If the popup query fails, a non-null first list, even an empty one,
                            // is still delivered as the result; only when there is none does the
                            // failure reach the caller.
                            if (content != null)
                            {
                                contentListener.deliverContent(content);
                            }
                            else
                            {
                                contentListener.failed(ex);
                            }
                        }
                    }
                    catch (Exception innerEx)
                    {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, innerEx);
                        ReaderManager.reportError(contentException);
                    }
                }
            };

            ContentOptions options = new ContentOptions();
            options.bookmarked = true;
            options.pageType = "popup";

            mContentManager.getPageListFromDb("", options, listener);
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
            if (contentListener != null)
            {
                contentListener.failed(contentException);
            }
        }
    }

    /**
     * Uses the edition's guid; a null edition passes a null id through to
     * getBookmarksForEditionGuid.
     */
    @Override
    public void getBookmarksForEdition(PageCollection edition, IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener)
    {
        try
        {
            String editionId = null;
            if (edition != null)
            {
                editionId = edition.getEditionGuid();
            }

            getBookmarksForEditionGuid(editionId, listener);
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Queries bookmarked pages for one edition id, with no page type set, and passes the listener
     * straight to the content manager; failures thrown while starting the query are reported but
     * not sent to the listener.
     */
    @Override
    public void getBookmarksForEditionGuid(String editionId, IContentManager.IContentListListener<List<? extends BaseReaderPage>> listener)
    {
        try
        {
            ContentOptions options = new ContentOptions();
            options.bookmarked = true;
            options.pageType = null;

            mContentManager.getPageListFromDb(editionId, options, listener);
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Passes a null edition, which becomes a null edition id in the query.
     */
    @Override
    public LiveData<List<ReaderPage>> getLiveBookmarks()
    {
        return getLiveBookmarksForEdition(null);
    }

    /**
     * A null edition gives a null id; otherwise the edition's guid is used.
     */
    @Override
    public LiveData<List<ReaderPage>> getLiveBookmarksForEdition(PageCollection edition)
    {
        String editionId = null;
        if (edition != null)
        {
            editionId = edition.getEditionGuid();
        }

        return getLiveBookmarksForEditionGuid(editionId);
    }

    /**
     * Returns the content manager's LiveData for bookmarked pages. Only the bookmarked option is
     * set here, so pageType keeps its ContentOptions default, and there is no try block, so
     * exceptions reach the caller.
     */
    @Override
    public LiveData<List<ReaderPage>> getLiveBookmarksForEditionGuid(String editionId)
    {
        ContentOptions options = new ContentOptions();
        options.bookmarked = true;

        return mContentManager.getLivePageListFromDb(editionId, options);
    }

    /**
     * Opens a bookmarked page given its page and edition objects: "normal" pages load the reader
     * at the page number, and any other type is opened as a popup through an OPEN_POPUP action. A
     * null page or edition does nothing.
     */
    @Override
    public void openBookmarkedPage(AppCompatActivity cachedActivity, AppCompatActivity readerActivity, ReaderPage page, PageCollection edition, ReaderLoadListener readerLoadListener)
    {
        if (page != null && edition != null)
        {
            try
            {
                String pageType = page.getPageType();

                ContentOptions options = new ContentOptions();
                options.pageType = pageType;

                // A null page type throws here; the catch reports it and nothing opens.
                if (pageType.equals("normal"))
                {
                    options.pageNum = page.getPageNum();
                    // The edition is cast to ReaderEdition; any other PageCollection throws, and
                    // the catch reports it before the activity is finished.
                    mReaderManager.loadReader(cachedActivity, readerActivity, (ReaderEdition) edition, options, readerLoadListener);
                    // Finishes the calling activity right after the load is requested, without
                    // waiting for readerLoadListener.
                    cachedActivity.finish();
                }
                else
                {
                    // Popup pages are opened by id, not by page number.
                    options.pageId = page.getId();

                    Action action = new Action(Action.ActionName.OPEN_POPUP, TAG);

                    // An empty page id means no action is sent, so nothing opens.
                    if (!TextUtils.isEmpty(options.pageId))
                    {
                        action.addParam(Action.ActionParam.POPUP_ID, options.pageId);
                        action.addParam(Action.ActionParam.EDITION, edition);

                        ReaderManager.getInstance().getActionManager().notify(action);
                    }
                }
            }
            catch (Exception ex)
            {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                ReaderManager.reportError(contentException);
            }
        }
    }

    /**
     * Forwards the page's id, edition guid and type; a null page throws while reading them and is
     * reported.
     */
    @Override
    public void openBookmarkedPage(AppCompatActivity cachedActivity, ReaderPage page)
    {
        try
        {
            openBookmarkedPage(cachedActivity, page.getId(), page.getEditionGuid(), page.getPageType());
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Opens a bookmarked page from plain ids. All three strings must be non-empty; pageType is
     * only checked, not otherwise used. The single-reader-instance setting decides whether the
     * edition id goes back to the caller as an activity result or a reader is loaded for this
     * page.
     */
    @Override
    public void openBookmarkedPage(AppCompatActivity cachedActivity, String pageId, String editionId, String pageType)
    {
        try
        {
            if (!TextUtils.isEmpty(pageType) && !TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(editionId))
            {
                // A list with just this page id, used only by the loadReader call in the
                // multi-instance branch.
                ArrayList<String> pageIds = new ArrayList<>(1);
                pageIds.add(pageId);


                ContentOptions options = new ContentOptions();
                boolean singleReaderInstance = mReaderManager.getUseSingleReaderInstance();
                // In single-instance mode no reader is started here; the calling activity finishes
                // with RESULT_OK and the edition id under the "arg_edition_id" extra for its
                // caller to handle.
                if (singleReaderInstance)
                {
                    Intent intent = new Intent();
                    intent.putExtra("arg_edition_id", editionId);
                    cachedActivity.setResult(Activity.RESULT_OK, intent);
                    cachedActivity.finish();
                }
                else
                {
                    // The options are left at their defaults and the load result is only logged,
                    // so a failed load is not reported further.
                    mReaderManager.loadReader(cachedActivity, pageIds, options, new ReaderLoadListener()
                    {
                        @Override
                        public void loaded()
                        {
                            Log.d(TAG, "loaded: NOT SINGLE INSTANCE");
                        }

                        @Override
                        public void failed(ContentException ex)
                        {
                            Log.d(TAG, "failed: NOT SINGLE INSTANCE");
                        }
                    });
                }
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Builds the toast text for a bookmark or saved-page outcome. isUpdate true means an add or
     * save and false a removal or delete, matching how the add and remove paths call it.
     * Saved-page messages come only from string resources; bookmark messages may be replaced by
     * translations. If anything throws, the text chosen so far is returned, which may be the empty
     * starting string.
     */
    protected String getBookmarkMessage(boolean success, boolean isUpdate, boolean isBookmark)
    {
        String message = "";

        try
        {
            // Saved-page branch: one of four resource strings, picked by success and isUpdate,
            // with no translation lookup.
            if (!isBookmark)
            {
                if (success)
                {
                    if (isUpdate)
                    {
                        message = mApplication.getString(R.string.bookmarksManager_savePage);
                    }
                    else
                    {
                        message = mApplication.getString(R.string.bookmarksManager_deletePage);
                    }
                }
                else
                {
                    if (isUpdate)
                    {
                        message = mApplication.getString(R.string.bookmarksManager_savePageFailed);
                    }
                    else
                    {
                        message = mApplication.getString(R.string.bookmarksManager_deletePageFailed);
                    }
                }
            }
            else
            {
                if (success)
                {
                    if (isUpdate)
                    {
                        message = mApplication.getString(R.string.bookmarksManager_addedBookmark);
                    }
                    else
                    {
                        message = mApplication.getString(R.string.bookmarksManager_removedBookmark);
                    }
                }
                else
                {
                    if (isUpdate)
                    {
                        message = mApplication.getString(R.string.bookmarksManager_addBookmarkFailed);
                    }
                    else
                    {
                        message = mApplication.getString(R.string.bookmarksManager_removeBookmarkFailed);
                    }
                }

                // Bookmark messages prefer the translated text, falling back to the resource string
                try
                {
                    if (success)
                    {
                        if (isUpdate)
                        {
                            if (PSLanguageTranslations.getInstance() != null)
                            {
                                message = PSLanguageTranslations.getInstance().bookmarkAdded;
                            }
                        }
                        else
                        {
                            if (PSLanguageTranslations.getInstance() != null)
                            {
                                message = PSLanguageTranslations.getInstance().bookmarkRemoved;
                            }
                        }
                    }
                    else
                    {
                        if (isUpdate)
                        {
                            if (PSLanguageTranslations.getInstance() != null)
                            {
                                message = PSLanguageTranslations.getInstance().failedToAddBookmark;
                            }
                        }
                        else
                        {
                            if (PSLanguageTranslations.getInstance() != null)
                            {
                                message = PSLanguageTranslations.getInstance().failedToRemoveBookmark;
                            }
                        }
                    }

                    // Covers a missing translations instance or an empty translated text. For
                    // example, success with isUpdate true and an empty bookmarkAdded translation
                    // ends up with the bookmarksManager_addedBookmark resource string again.
                    if (TextUtils.isEmpty(message))
                    {
                        if (success)
                        {
                            if (isUpdate)
                            {
                                message = mApplication.getString(R.string.bookmarksManager_addedBookmark);
                            }
                            else
                            {
                                message = mApplication.getString(R.string.bookmarksManager_removedBookmark);
                            }
                        }
                        else
                        {
                            if (isUpdate)
                            {
                                message = mApplication.getString(R.string.bookmarksManager_addBookmarkFailed);
                            }
                            else
                            {
                                message = mApplication.getString(R.string.bookmarksManager_removeBookmarkFailed);
                            }
                        }
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Returns the message whether it came from a resource, a translation or was left empty by
        // an exception.
        return message;
    }

    /**
     * Shows the success toast and sends the given action with the page's edition and page ids so
     * other components can react to the change. The page must be non-null; every caller here
     * passes the page that was changed.
     */
    protected void handleBookmarkSuccess(BaseReaderPage page, boolean isUpdate, boolean isBookmark, Action.ActionName actionName)
    {
        try
        {
            String message = getBookmarkMessage(true, isUpdate, isBookmark);
            PSUtils.displayToast(mApplication, message);

            Action action = new Action(actionName, TAG);
            // Every success action carries the ACTIVE state, for removals as well as additions;
            // the action name tells which change happened.
            action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.ACTIVE);
            action.addParam(Action.ActionParam.EDITION_GUID, page.getEditionGuid());
            action.addParam(Action.ActionParam.PAGE_GUID, page.getId());

            mReaderManager.getActionManager().notify(action);
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Shows the failure toast for the given operation and reports ex wrapped in a
     * ContentException. The page argument is not read here, which is why the edition-lookup
     * failures can pass null.
     */
    protected void handleBookmarkFailure(BaseReaderPage page, boolean isUpdate, boolean isBookmark, Exception ex)
    {
        try
        {
            String message = getBookmarkMessage(false, isUpdate, isBookmark);
            PSUtils.displayToast(mApplication, message);

            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            // Also stores the original exception as the internal exception, in addition to passing
            // it to the constructor.
            contentException.setInternalException(ex);

            ReaderManager.reportError(contentException);
        }
        catch (Exception ex2)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex2);
            ReaderManager.reportError(contentException);
        }
    }
}
