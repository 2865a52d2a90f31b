/*
 * Web view fragment for popup article content. loadUrl reads the article id and cache directory
 * from the arguments and opens a cached Article.html when the device is offline; otherwise it uses
 * the normal base load. overrideUrl sends custom "infinity" links to an optional interaction
 * listener and opens web links outside the fragment. Scrolling hides or shows the navbar. The
 * scroll callback and mScrollListener share mBlockScrollEvents, so at most one toggle is sent per
 * 2.5-second window.
 */
package com.sollario.reader_sdk.fragment.page.popup;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.fragment.WebViewFragment;
import com.sollario.utilities.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

public class PopupWebViewFragment extends WebViewFragment {
    private static final String TAG = "PS_" + "PopupWebViewFragment";
    /**
     * The directory value is joined to the id with no separator, so it must end with one: "/c/"
     * plus "a1" becomes "/c/a1/Article.html".
     */
    public static final String ARGS_POPUP_CONTENT = "popupContent";
    public static final String ARGS_POPUP_CONTENT_DIR = "popupContentDir";
    protected String mArticleId;
    protected ArrayList<String> mCacheFolder;
    /**
     * Set true by each scroll toggle and cleared by mScrollListener after the delay.
     */
    protected boolean mBlockScrollEvents = false;
    // Re-enables scroll handling once the navbar toggle delay has passed
    protected Runnable mScrollListener = () -> mBlockScrollEvents = false;
    /**
     * Returns true only when both path and id are non-empty and the Article.html file exists; any
     * exception is reported and gives false.
     */
    protected boolean checkArticleFolderExists() {
        try{
            return !TextUtils.isEmpty(mCachePath)
                   && !TextUtils.isEmpty(mArticleId)
                   && new File(mCachePath + mArticleId + "/Article.html").exists();
        } catch (Exception ex) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
            return false;
        }
    }

    @Override
    protected boolean overrideUrl(WebView view, Uri uri) {
        try{
            // Every infinity link is consumed here by returning true. Unknown hosts, or a null
            // listener, simply do nothing.
            if ("infinity".equalsIgnoreCase(uri.getScheme())) {
                String host = uri.getHost();
                if ("share".equalsIgnoreCase(host)) {
                    if (mArticleInteractionListener != null) {
                        mArticleInteractionListener.share();
                    }
                } else if ("print".equalsIgnoreCase(host)) {
                    if (mArticleInteractionListener != null) {
                        mArticleInteractionListener.print();
                    }
                } else if ("texttospeech".equalsIgnoreCase(host)) {
                    if (mArticleInteractionListener != null) {
                        mArticleInteractionListener.textToSpeech();
                    }
                }
                return true;
            }
            // http and https links are handed to an external ACTION_VIEW activity. Other schemes,
            // and any caught exception, fall through to the base class.
            if(uri.getScheme() != null && (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https"))) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
        }catch (Exception e){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return super.overrideUrl(view, uri);
    }

    /**
     * Optional; while it is null, infinity actions are ignored.
     */
    private PopupPageFragment.ArticleInteractionListener mArticleInteractionListener;

    public PopupPageFragment.ArticleInteractionListener getArticleInteractionListener() {
        return mArticleInteractionListener;
    }

    public void setArticleInteractionListener(PopupPageFragment.ArticleInteractionListener mArticleInteractionListener) {
        this.mArticleInteractionListener = mArticleInteractionListener;
    }

    @Override
    protected void loadUrl() {
        try{
            // Both values are re-read on every load, so mCachePath is overwritten with this
            // popup's directory.
            mArticleId = getArguments().getString(ARGS_POPUP_CONTENT);
            mCachePath = getArguments().getString(ARGS_POPUP_CONTENT_DIR);
            // The cache is used only offline with the file present. Otherwise the base class
            // loads, even when offline.
            if (!NetworkUtils.isConnected(mReaderManager.getApplicationContext())
                    && checkArticleFolderExists()) {
                // WebView calls must run on the main thread, so from another thread the load is
                // posted to the web view. loadCompleted follows loadUrl directly rather than
                // waiting for the page to finish.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mWebView.loadUrl("file://" + mCachePath + mArticleId + "/Article.html");
                    loadCompleted();
                } else {
                    mWebView.post(() -> {
                        try{
                            mWebView.loadUrl("file://" + mCachePath + mArticleId + "/Article.html");
                            loadCompleted();
                        }catch (Exception e){
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentException.setInternalException(e);
                            ReaderManager.reportError(contentException);
                        }
                    });
                }
            } else {
                super.loadUrl();
            }
        }catch (Exception e){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }


    }

    @Override
    protected void onWebViewScroll(int l, int t, int oldl, int oldt) {
        try{
            if (mWebView != null && !mBlockScrollEvents) {
                // Scrolling down (t 120 after 80) hides the navbar and scrolling up shows it; an
                // unchanged t does nothing. Either toggle blocks later events until
                // mScrollListener runs 2500 ms later.
                if (t > oldt) {
                    mBlockScrollEvents = true;
                    if (mReaderManager != null) {
                        final Action action = new Action(Action.ActionName.TOGGLE_NAVBAR_VISIBILITY, TAG);
                        action.addParam(Action.ActionParam.VISIBILITY, View.GONE);
                        mReaderManager.getActionManager().notify(action);
                        mHandler.postDelayed(mScrollListener, 2500);
                    }
                } else if (t < oldt) {
                    mBlockScrollEvents = true;
                    if (mReaderManager != null) {
                        final Action action = new Action(Action.ActionName.TOGGLE_NAVBAR_VISIBILITY, TAG);
                        action.addParam(Action.ActionParam.VISIBILITY, View.VISIBLE);
                        mReaderManager.getActionManager().notify(action);
                        mHandler.postDelayed(mScrollListener, 2500);
                    }
                }
            }
        }catch (Exception e){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }

    }

    @Override
    protected void onOverScrolled(int l, int t, boolean overScrollX, boolean overScrollY) {
        try{
            // Overscrolling at the top always shows the navbar. It neither checks nor sets the
            // scroll block.
            if (t == 0 && mReaderManager != null) {
                final Action action = new Action(Action.ActionName.TOGGLE_NAVBAR_VISIBILITY, TAG);
                action.addParam(Action.ActionParam.VISIBILITY, View.VISIBLE);
                mReaderManager.getActionManager().notify(action);
            }
        }catch (Exception e){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }

    }


}
