/*
 * Loads one reader page group inside a fragment. loadContent(listener) first checks that the page
 * still belongs to the current unique id. It then runs a task on the page-process thread pool that
 * either uses mContent or fetches a page by mContentId through loadPage and getPage.
 * loadPageContent gets the page's content, either cached on the page or from the content manager,
 * merges it into mContent, and hands mContent to the caller's listener. Load failures go to the
 * onPageLoadFailed overloads, which can show an error card and notify mPageCallback. View changes
 * are posted to mUIHandler, and subclasses supply the abstract hooks for type, id, print and
 * share.
 */
package com.sollario.reader_sdk.fragment.page;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.PageCallback;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.component.viewholders.ErrorCardVH;
import com.sollario.reader_sdk.fragment.ActionContentFragment;
import com.sollario.reader_sdk.util.PSUtils;

import java.io.File;
import java.util.concurrent.Future;

public abstract class PageFragment extends ActionContentFragment<PageGroup> {

    private static final String LOG_TAG = "PS_" + "PageFragment";

    private ProgressBar mProgressBar;
    protected FrameLayout mErrorContainer;
    protected ErrorCardVH mErrorCardVH;
    /**
     * The background load task submitted by loadContent(listener). It is cancelled on destroy and
     * before each new submission so that only the latest load runs, and it is cleared by
     * loadCompleted.
     */
    private Future<?> mPageProcessFuture;

    /**
     * Optional. When set, checkValidUniqueId compares its id with getUniqueId() before any load is
     * submitted.
     */
    public Listener_UniqueIdChecker mUniqueIdChecker;
    /**
     * Receives onPageLoaded from onPageContentLoaded and onPageLoadFailed from the failure chain.
     * Every call is null-guarded, so a page with no callback still loads.
     */
    public PageCallback mPageCallback;

    public interface Listener_UniqueIdChecker {
        String getCurrentUniqueId();
    }

    public abstract String getContentEndpoint(BaseContent content);

    @Override
    public abstract void loadContent();

    public abstract void loadPageContent(File psFile);

    public abstract void printPage(SimpleContent<?> simpleContent);

    public abstract void sharePage(PageGroup pageGroup);

    /**
     * Used twice: as the key for getPageFromDb in getPage, and as the value compared, ignoring
     * case, with the checker's current id.
     */
    protected abstract String getUniqueId();

    @Override
    public abstract String getPageType();

    private Runnable mPageRunnable;

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, and any exception here is only reported, so the superclass
        // teardown always happens.
        try{
            if(mPageProcessFuture != null){
                // cancel(true) lets the running page task be interrupted rather than finishing
                // after the fragment is gone.
                mPageProcessFuture.cancel(true);
            }

            mHandler.removeCallbacks(mPageRunnable);
            // Runnables posted by showProgressBar or hideProgressBar that are still queued check
            // this field for null, so clearing it turns them into no-ops.
            mProgressBar = null;
        }

        catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }

        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try{
            // The first load starts once the activity exists. Which loader runs is decided by the
            // subclass's loadContent().
            loadContent();
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try{
            if(mErrorCardVH != null)
                mErrorCardVH.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    public String getFullPath(String originalPath, String newPath){
        return Uri.withAppendedPath(Uri.parse(originalPath), newPath).getPath();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Empty hook that onPageLoadFailed(e, showCard) calls with a non-null exception. Subclasses
     * override it to record failures; it is separate from the static ReaderManager.reportError.
     */
    protected void reportError(ContentException contentException) {}

    // For a two-page spread the ids of both sides are joined; otherwise the default id is used
    @Override
    protected String getItemId() {
        // Falls back to super.getItemId() when mContent or its left item is null, when the group
        // is not a spread, or after an exception. For a spread whose right item is null, it
        // returns the left id alone.
        try{
            if (mContent != null) {
                IContent leftItem = mContent.getLeft();
                if (leftItem != null) {
                    String id = leftItem.getId();
                    if (mContent.hasBoth()) {
                        IContent rightItem = mContent.getRight();
                        if (rightItem != null) {
                            id = PSUtils.insertSeparator(id, rightItem.getId());
                        }
                        return id;
                    }
                }
            }
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }

        return super.getItemId();
    }

    @Override
    public boolean update(PageGroup newContent) {
        // The reload happens only when the superclass reports a change. The returned flag is the
        // superclass's result even if the reload throws.
        boolean changed = super.update(newContent);

        if(changed) {
            try {
                updateOrientation();
                loadContent();
            } catch (Exception e) {
                ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
            }
        }

        return changed;
    }

    @Override
    public void loadCompleted() {
        super.loadCompleted();
        // Clearing the finished task means onDestroy and the next loadContent do not cancel a load
        // that has already completed.
        mPageProcessFuture = null;
    }

    /**
     * The listener is only ever given the loaded PageGroup. Every failure on this path goes to
     * onPageLoadFailed instead of contentListener.failed.
     */
    protected void loadContent(IContentManager.IContentListener<PageGroup> contentListener){
        try {

            // Shown before the id check, so the spinner is requested even when the load is then
            // refused.
            showProgressBar();

            // Refuses a stale page, for example a fragment for id "a1" while the checker reports
            // "b2". The page is reported as INVALID_PAGES and no task is submitted.
            boolean canProceed = checkValidUniqueId();

            if(!canProceed){
                ContentException e = new ContentException(ContentException.Reason.INVALID_PAGES, LOG_TAG);
                e.setInternalException(new Exception("Handler is " + mHandler + " or canProceed:" + canProceed));
                onPageLoadFailed(e);
                return;
            }

        // Only one load per fragment is in flight: a new call interrupts the previous task before
        // replacing it.
        if(mPageProcessFuture != null){
            mPageProcessFuture.cancel(true);
        }
        mPageProcessFuture = PSThreadManager.getInstance().submitPageProcessTask(() -> {

            // A group already in mContent skips the database lookup and goes straight to fetching
            // its page content.
            if(mContent != null){
                loadPageContent(mContent, contentListener);
            }

            else{
                if (!TextUtils.isEmpty(mContentId)){
                    loadPage(mContentId, new IContentManager.IContentListener<PageGroup>() {
                        @Override
                        public void deliverContent(final PageGroup newContent) {
                            try {
                                if (newContent != null) {
                                    // The fetched group becomes mContent here, on the callback's
                                    // thread, before its content is loaded. A later loadContent
                                    // therefore takes the mContent branch.
                                    mContent = newContent;
                                    loadPageContent(mContent, contentListener);
                                } else {
                                    ContentException contentException = new ContentException(ContentException.Reason.INVALID_PAGES, LOG_TAG);
                                    contentException.setInternalException(new Exception("Failed to deliver content"));
                                    onPageLoadFailed(contentException);
                                }
                            } catch (Exception e) {
                                ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
                            }
                        }

                        @Override
                        public void failed(ContentException e) {
                            try {
                                onPageLoadFailed(e);
                            } catch (Exception e2) {
                                ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e2));
                            }
                        }
                    });
                } else {
                    // Reached with no group and no id, so there is nothing to load.
                    ContentException contentException = new ContentException(ContentException.Reason.INVALID_PAGES, LOG_TAG);
                    contentException.setInternalException(new Exception("Content ID is null or empty"));
                    onPageLoadFailed(contentException);
                }
            }
        });
        } catch (Exception e) {
            // Catches failures in setup or task submission. Exceptions thrown inside the task
            // itself only surface through its Future.
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e);
            onPageLoadFailed(ce);
        }
    }

    public void getPageContent(PageGroup pageGroup, final IContentManager.IContentListener<SimpleContent<?>> contentListener) {
        try {
            // Without a page there is nothing to fetch. This is reported as INVALID_PAGES through
            // the card-showing failure path.
            BaseReaderPage page = pageGroup.getPage();
            if (page != null) {
                // A page that already holds its content is answered synchronously on the caller's
                // thread, with no content-manager request.
                SimpleContent<?> pageContent = page.getPageContent();

                // Wraps the caller's listener so that a null listener is tolerated and exceptions
                // thrown by it are reported instead of escaping into the content manager.
                IContentManager.IContentListener<SimpleContent<?>> pageContentListener = new IContentManager.IContentListener<SimpleContent<?>>() {
                    @Override
                    public void deliverContent(SimpleContent<?> newContent) {
                        try {
                            if (contentListener != null)
                                contentListener.deliverContent(newContent);
                        } catch (Exception e) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
                        }
                    }

                    @Override
                    public void failed(ContentException e) {
                        try {
                            if (contentListener != null)
                                contentListener.failed(e);
                        } catch (Exception e2) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e2));
                        }
                    }
                };

                // Fetch the page content only when the page doesn't already hold it
                if (pageContent == null) {
                    // The request carries the page and getPageType(), so the content manager
                    // fetches content of this fragment's page type.
                    mReaderManager.getContentManager().getPageContent(pageGroup.getPage(), getPageType(), pageContentListener);
                } else if (contentListener != null) {
                    contentListener.deliverContent(pageContent);
                }
            } else {
                ContentException contentException = new ContentException(ContentException.Reason.INVALID_PAGES, LOG_TAG);
                contentException.setInternalException(new Exception("getPageContent: page content is null"));
                onPageLoadFailed(contentException);
            }
        } catch (Exception e) {
            // Uses the plain Exception overload, which also reports to ReaderManager before
            // showing the card.
            onPageLoadFailed(e);
        }
    }

    public void getPage(String pageId, final IContentManager.IContentListener<PageGroup> pageListener) {
        try {
            // Returns without calling pageListener when the fragment is not usable, so the caller
            // gets neither content nor a failure.
            if(!usable()){
                return;
            }

            final ContentOptions options = new ContentOptions();
            options.pageType = getPageType();
            options.pageId = pageId;

                // The lookup is keyed by getUniqueId() plus options carrying the page type and
                // page id.
                mReaderManager.getContentManager().getPageFromDb(getUniqueId(), options, new IContentManager.IContentListener<BaseReaderPage>() {
                    @Override
                    public void deliverContent(BaseReaderPage newContent) {
                        try {
                            if (newContent != null) {
                                // A single stored page is wrapped into a new PageGroup, since
                                // callers work with groups.
                                PageGroup pageGroup = new PageGroup(newContent);
                                if (pageListener != null)
                                    pageListener.deliverContent(pageGroup);
                            } else {
                                // A missing page is reported with reason INVALID_ARTICLES, which
                                // differs from the INVALID_PAGES used elsewhere in this class.
                                if (pageListener != null)
                                    pageListener.failed(new ContentException(ContentException.Reason.INVALID_ARTICLES, LOG_TAG));
                            }
                        } catch (Exception e) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
                        }
                    }

                    @Override
                    public void failed(ContentException e) {
                        try {
                            if (pageListener != null)
                                pageListener.failed(e);
                        } catch (Exception e2) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e2));
                        }
                    }
                });
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e);
            onPageLoadFailed(ce);
        }
    }

    public void loadPageContent(PageGroup newContent, final IContentManager.IContentListener<PageGroup> contentListener) {
        try{
            // The parameter is declared as PageGroup, so this test fails only when newContent is
            // null, which leads to the INVALID_PAGES branch.
            if(newContent instanceof PageGroup) {

                getPageContent(newContent, new IContentManager.IContentListener<SimpleContent<?>>() {
                    @Override
                    public void deliverContent(SimpleContent<?> newContent) {
                        try {
                            // The delivered content is merged into the mContent field, not into
                            // the group passed in. On the loadContent path both are the same
                            // object. A null on either side is reported as UNKNOWN.
                            if (newContent != null && mContent != null) {
                                // The page is written back through insertPage only when addContent
                                // reports a change, with no listener for the result.
                                if(mContent.addContent(newContent)) {
                                    mReaderManager.getContentManager().insertPage(mContent.getPage(), null);
                                }

                                if (contentListener != null)
                                    contentListener.deliverContent(mContent);
                            } else {
                                onPageLoadFailed(new ContentException(ContentException.Reason.UNKNOWN, LOG_TAG ));
                            }
                        } catch (Exception e) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
                        }
                    }

                    @Override
                    public void failed(ContentException e) {
                        try {
                            onPageLoadFailed(e);
                        } catch (Exception e2) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e2));
                        }
                    }
                });
            }

            else{
                ContentException contentException = new ContentException(ContentException.Reason.INVALID_PAGES, LOG_TAG);
                contentException.setInternalException(new Exception("content is not a pagegroup"));
                onPageLoadFailed(contentException);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e);
            onPageLoadFailed(ce);
        }
    }

    /**
     * Ends a successful load in this order: the callback is notified, the spinner hide is posted,
     * and loadCompleted clears the task reference.
     */
    public void onPageContentLoaded(final IContent content) {

        try{
            if(mPageCallback != null) {
                mPageCallback.onPageLoaded(content);
            }

            hideProgressBar();

            loadCompleted();
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }


    public void onPageLoadFailed() {
        try {
            // The null literal binds to the most specific overload,
            // onPageLoadFailed(ContentException). It therefore reaches onPageLoadFailed(null,
            // true), which substitutes an UNKNOWN exception and shows the card.
            onPageLoadFailed(null);
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    public void onPageLoadFailed(final Exception e) {
        try {
            // Wraps any exception, including null, as reason EXCEPTION. It is reported globally,
            // then passed on. Because contentException has static type ContentException, the next
            // call binds to that overload, not back to this one.
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e);
            ReaderManager.reportError(contentException);
            onPageLoadFailed(contentException);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onPageLoadFailed(final ContentException e) {
        try {
            // This overload always shows the error card.
            onPageLoadFailed(e, true);
        } catch (Exception se) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, se));
        }
    }

    public void onPageLoadFailed(final ContentException e, boolean showCard) {
        try {
            ContentException exception = e;

            // A null failure becomes an UNKNOWN ContentException, so reportError and the callback
            // never receive null on the normal path.
            if(exception == null){
                exception = new ContentException(ContentException.Reason.UNKNOWN, LOG_TAG);
            }

            if(showCard) {
                showErrorCard();
            }

            reportError(exception);

            if(mPageCallback != null) {
                mPageCallback.onPageLoadFailed(exception);
            }
        } catch (Exception se) {
            // If anything above throws, the callback still receives the original exception, which
            // may be null here.
            if(mPageCallback != null) {
                mPageCallback.onPageLoadFailed(e);
            }
        }
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        try{
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mErrorContainer = (FrameLayout) view.findViewById(R.id.error_container);

        if (mErrorContainer != null) {
            mErrorContainer.setOnClickListener(this::onErrorCardTapped);
            // Tapping the container, its refresh action and its dismiss action map to
            // onErrorCardTapped, onErrorCardRefreshed and onErrorCardDismissed respectively.
            mErrorCardVH = createErrorCardVH(mErrorContainer, this::onErrorCardRefreshed, this::onErrorCardDismissed);
            mErrorCardVH.setupErrorCard();
        }

        showProgressBar();

        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    /**
     * Factory hook, so subclasses can supply their own error-card holder with the same two click
     * actions.
     */
    protected ErrorCardVH createErrorCardVH(ViewGroup viewGroup, View.OnClickListener onRefreshListener, View.OnClickListener onDismissListener){
        return new ErrorCardVH(viewGroup, onRefreshListener, onDismissListener);
    }

    protected void onErrorCardTapped(View view){

    }

    /**
     * Retries by running the whole load again. The card itself is not hidden here.
     */
    protected void onErrorCardRefreshed(View view){
        try{
            loadContent();
        }

        catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    protected void onErrorCardDismissed(View view){

        try{
            if(usable()) {
                hideErrorCard();
            }
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    protected void hideErrorCard(){
        try{
            // usable() is checked when posting and again when the runnable runs, because the
            // fragment can become unusable in between. The visibility check skips a redundant
            // update.
            if(usable() && mUIHandler != null) {
                mUIHandler.post(() -> {
                    try{
                        if(usable()) {
                            if (mErrorContainer != null && mErrorContainer.getVisibility() != View.GONE)
                                mErrorContainer.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
                    }
                });
            }
        }

        catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    protected void showErrorCard(){
        try{
            // Same double usable() check as hideErrorCard, posting a change to VISIBLE instead.
            if(usable() && mUIHandler != null) {
                mUIHandler.post(() -> {
                    try{
                        if(usable()) {
                            if (mErrorContainer != null && mErrorContainer.getVisibility() != View.VISIBLE)
                                mErrorContainer.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
                    }
                });

            }
        }

        catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    protected void hideProgressBar(){
        try{
            // Requires usable(), whereas showProgressBar only needs mUIHandler. Failures go
            // through onPageLoadFailed with showCard false, so a spinner error never shows the
            // error card.
            if (usable() && mUIHandler != null) {
                mUIHandler.post(() -> {
                    try{
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
                    }
                });
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e);
            onPageLoadFailed(ce, false);
        }
    }

    protected void showProgressBar(){
        try{
            if(mUIHandler != null) {
                mUIHandler.post(() -> {
                    try{
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
                    }
                });
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e);
            onPageLoadFailed(ce, false);
        }
    }


    /**
     * Passes the page's currently held content without fetching it, so the subclass may receive
     * null if the content has not loaded yet.
     */
    public void printPage() {
        try{
            if (mContent != null) {


                if(mContent.getPage() != null) {
                    printPage((SimpleContent<?>) mContent.getPage().getPageContent());
                } else {
                    ContentException contentException = new ContentException(ContentException.Reason.INVALID_PAGES, LOG_TAG);
                    contentException.setInternalException(new Exception("Page is null when trying to print"));
                    onPageLoadFailed(contentException);
                }
            }

            else{
                ContentException contentException = new ContentException(ContentException.Reason.INVALID_PAGES, LOG_TAG);
                contentException.setInternalException(new Exception("Content is null when trying to print"));
                onPageLoadFailed(contentException);
            }
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }
    public void sharePage() {
        try{
            if (mContent != null) {

                if (mContent.getPage() != null) {
                    // Unlike printPage, the whole group is passed, which in a spread covers both
                    // sides.
                    sharePage(mContent);
                } else {
                    ContentException contentException = new ContentException(ContentException.Reason.INVALID_PAGES, LOG_TAG);
                    contentException.setInternalException(new Exception("Page is null when trying to share"));
                    onPageLoadFailed(contentException);
                }
            }

            else{
                ContentException contentException = new ContentException(ContentException.Reason.INVALID_PAGES, LOG_TAG);
                contentException.setInternalException(new Exception("Content is null when trying to share"));
                onPageLoadFailed(contentException);
            }
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    /**
     * An empty pageId does nothing and the listener is never called. The wrapper only null-guards
     * and reports exceptions thrown by the caller's listener.
     */
    public void loadPage(String pageId, final IContentManager.IContentListener<PageGroup> pageListener){
        try{
            if(!TextUtils.isEmpty(pageId)){
                getPage(pageId, new IContentManager.IContentListener<PageGroup>() {
                    @Override
                    public void deliverContent(PageGroup newContent) {
                        try {
                            if(pageListener != null){
                                pageListener.deliverContent(newContent);
                            }
                        } catch (Exception e) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
                        }
                    }

                    @Override
                    public void failed(ContentException e) {
                        try {
                            if(pageListener != null){
                                pageListener.failed(e);
                            }
                        } catch (Exception e2) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e2));
                        }

                    }
                });
            }
        }

        catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }
    }

    public void updateOrientation(){
        try{
            int currentOrientation = getResources().getConfiguration().orientation;
        }

        catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e);
            onPageLoadFailed(ce, false);
        }
    }

    // A page may only load while its unique id matches the one currently shown
    protected boolean checkValidUniqueId(){
        // Defaults to true: it passes when no checker is set, when either id is empty, or after an
        // exception. It fails only on two non-empty ids that differ ignoring case, so "ABC" and
        // "abc" pass while "abc" and "abd" fail.
        boolean canProceed = true;
        try {
            if (mUniqueIdChecker != null) {
                String currentUniqueId = mUniqueIdChecker.getCurrentUniqueId();
                String fragUniqueId = getUniqueId();

                if (!TextUtils.isEmpty(currentUniqueId) && !TextUtils.isEmpty(fragUniqueId)) {
                    if (!currentUniqueId.equalsIgnoreCase(fragUniqueId)) {
                        canProceed = false;
                    }
                }
            }
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, LOG_TAG, e));
        }

        return canProceed;
    }

}
