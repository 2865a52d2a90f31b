/*
 * Shows an edition page, or a two-page spread, as a PDF in a PSPdfViewCtrl, then draws overlay
 * boxes into that document and records in SharedPreferences which pages already have their
 * overlays written. setupViews finds the view and setupPdf configures it, creates the tool manager
 * and registers a document-load listener. loadContent delivers a PageGroup whose ByteContent
 * becomes mPdfDoc, and the document is set on the view on the UI thread. When the load listener
 * fires, it records the baseline zoom and size and calls loadOverlays, which uses overlaySemaphore
 * as a one-shot gate before organiseOverlayLaunch starts an OverlayLoaderPdf. That loader's
 * rendering callback marks overlays loaded and makes the tool manager read-only, while the zoom
 * callbacks post actions that show or hide the navbar.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.listener.RenderingFinishedListener;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.content.PXML_Parser;
import com.sollario.reader_sdk.component.parser.content.ReaderPageOverlayParser;
import com.sollario.reader_sdk.component.reader.overlays.overlayloader.OverlayLoaderPdf;
import com.sollario.reader_sdk.component.reader.pdf.PSPdfViewCtrl;
import com.sollario.reader_sdk.component.reader.pdf.PSToolManager;
import com.sollario.reader_sdk.component.reader.pdf.PdfChangeListener;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.page.edition.EditionPageFragment;
import com.sollario.utilities.DeviceUtils;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.Print;
import com.pdftron.pdf.tools.ToolManager;
import com.pdftron.sdf.SDFDoc;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Abstract base for PDF page fragments. Subclasses must implement decryptPdfDoc. Several fields
 * here are shared between the lifecycle callbacks, the document-load listener and the
 * handler-posted runnables, so they are all read and written on whichever thread those callbacks
 * run.
 */
public abstract class PdfPageFragment extends EditionPageFragment {
    /**
     * Built from the page bytes in loadPdf(ByteContent) and cleared by setupPdf and onDestroy.
     * While it is null, loadOverlays and createOverlayLoader do nothing, so overlays can only be
     * drawn into a document that has actually been delivered.
     */
    protected PDFDoc mPdfDoc;
    private static final String TAG = "PdfPageFragment";

    /**
     * Set to true only by the document-load listener created in setupPdf, and reset in onDestroy.
     */
    protected boolean mLoaded = false;
    /**
     * Set by overlaysLoaded and cleared by setupPdf and loadOverlays. onResume reads it to choose
     * between loading overlays again and only recounting the saves.
     */
    protected boolean mOverlaysLoaded = false;
    /**
     * Number of page saves expected for the current content, as counted by saveOverlays. For a
     * PageGroup it is 0, 1 or 2, one for each non-null side, and for anything else it is 1.
     */
    protected int savePdfSemaphore = 0;

    protected OverlayLoaderPdf mOverlayLoader;
    protected PSPdfViewCtrl mPdfViewCtrl;
    protected PSToolManager mToolManager;
    /**
     * Built in setupPdf and registered on the view there. onDestroy removes this same instance
     * before nulling it, so it must not be replaced without removing the old one first.
     */
    public PDFViewCtrl.DocumentLoadListener mDocumentLoadListener;
    /**
     * Zoom the view reports right after a document loads. handleZoomState treats it as the resting
     * zoom that a pinch must exceed.
     */
    protected double normalZoom;
    /**
     * Zoom captured by setInitialZoom while firstScale is false. handleZoomState measures how far
     * a gesture moved away from it.
     */
    protected double initialZoom;
    /**
     * Canvas width and height at document load. onPDFScaleChanged divides the current width by
     * originalWidth to get a relative zoom, so both stay 0 until the first load.
     */
    protected double originalWidth;
    protected double originalHeight;
    /**
     * Gate for overlay loading. setupComponents sets it to 2, and loadOverlays only proceeds while
     * it is above 1 and drops it to 1. The delayed runnable in organiseOverlayLaunch then
     * decrements it to 0 and launches the loader. Within this class only setupComponents raises it
     * again.
     */
    protected int overlaySemaphore;
    /**
     * Prefix of the SharedPreferences file name. The edition guid is appended to it, and the keys
     * inside are page ids, or two page ids joined for a group.
     */
    protected final static String FILE_WRITTEN_OVERLAYS = "pdfWrittenOverlays_";
    /**
     * Handed to each overlay loader in createOverlayLoader. onDestroy nulls this field, so loaders
     * created afterwards receive a null callback.
     */
    protected RenderingFinishedListener renderingFinishedListener = this::onRenderingFinished;

    /**
     * Runs when the overlay loader reports that rendering is done. It asks the view to render
     * again so the drawn boxes appear, recounts the pending saves and marks the overlays loaded.
     * Nothing happens when usable() is false or the view has already been destroyed.
     */
    protected void onRenderingFinished() {
        try {
            //rendering has complete
            if (usable()) {
                if (mPdfViewCtrl != null) {
                    //This forces the canvas to update
                    mPdfViewCtrl.requestRendering();
                    saveOverlays();
                    overlaysLoaded();
                }
            }
        } catch (Exception e) {
            // Any failure here is routed to onPageLoadFailed, which also hides the progress bar.
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Clearing the latch before setInitialZoom makes it read the view's current zoom
            // again. The gesture comparison in handleZoomState therefore starts from the zoom the
            // page has when it resumes.
            firstScale = false;
            setInitialZoom();
            if (mPdfViewCtrl != null) {
                // The view and the overlay loader are resumed before any overlay work, so a load
                // started below runs against an active view.
                mPdfViewCtrl.resume();
            }
            if (mOverlayLoader != null) {
                mOverlayLoader.onResume();
            }
            // If overlays never finished and no load has started since the gate opened, a stale
            // loader is cancelled and detached before loading, so it cannot call back into this
            // fragment. A load already started (gate at 1 or 0) is left alone: cancelling it would
            // also clear its pending launch from the shared handler, and loading again would draw
            // its boxes a second time.
            if (!mOverlaysLoaded) {
                if (mOverlayLoader != null && overlaySemaphore > 1) {
                    mOverlayLoader.cancel();
                    mOverlayLoader.renderingFinishedListener = null;
                }
                // This call is still guarded inside loadOverlays. For example, on a fresh page the
                // gate is 2 but mPdfDoc is still null, so nothing happens here, and the
                // document-load listener makes the real call once the document arrives.
                loadOverlays();
            } else if (!hasWrittenOverlays(mContent)) {
                //Overlays are loaded but not yet written for the current page
                saveOverlays();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onPause() {
        // Errors are reported rather than thrown, so a failure in the loader cannot break the
        // lifecycle call chain after super.onPause.
        super.onPause();
        try {
            if (mOverlayLoader != null) {
                mOverlayLoader.onPause();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            if (mPdfViewCtrl != null) {
                // The view drops its rendered memory on low memory, and it renders again on demand
                // afterwards.
                mPdfViewCtrl.purgeMemory();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs in order: queued downloads are cancelled, listeners are detached, and then
        // the view is dismantled. The catch covers every step, so an exception partway through
        // skips the remaining steps, but super.onDestroy still runs after it.
        try {
            List<String> urls = new ArrayList<>();

            if (mContent != null) {
                PageGroup group = mContent;
                if (mContent.hasLeft()) {
                    ReaderPage left = (ReaderPage) mContent.getLeft();
                    // Both the page URL and its PXML overlay URL are collected, because
                    // downloadOverlays requests the PXML endpoint under that exact string and
                    // cancel matches by URL.
                    urls.add(left.getUrl());
                    urls.add(mReaderManager.getEndpointManager().getPXMLEndpoint(left).toString());
                }
                if (group.hasRight()) {
                    ReaderPage right = (ReaderPage) mContent.getRight();
                    urls.add(right.getUrl());
                    urls.add(mReaderManager.getEndpointManager().getPXMLEndpoint(right).toString());
                }

                //Pass through our list of URLs and remove all matching from the queue
                for (String url : urls) {
                    mReaderManager.getContentManager().cancel(url);
                }
            }

            if (mToolManager != null) {
                // Detaching the change listener stops gesture callbacks that arrive late from
                // reaching this fragment through the tool manager.
                mToolManager.mPdfChangeListener = null;
                mToolManager = null;
            }

            if (mOverlayLoader != null) {
                mOverlayLoader.onDestroy();
                // The loader is destroyed and its callback removed, so rendering it finishes later
                // cannot call onRenderingFinished on a destroyed fragment.
                mOverlayLoader.renderingFinishedListener = null;
            }

            renderingFinishedListener = null;
            if (mPdfViewCtrl != null) {
                // Rendering is stopped and memory purged before the document is closed. The load
                // listener is removed and the tool detached before the view is taken out of
                // mRootView and destroyed.
                mPdfViewCtrl.cancelRendering();
                mPdfViewCtrl.purgeMemory();
                mPdfViewCtrl.closeDoc();
                mPdfDoc = null;
                mPdfViewCtrl.removeDocumentLoadListener(mDocumentLoadListener);
                mDocumentLoadListener = null;
                mPdfViewCtrl.closeTool();
                mPdfViewCtrl.setToolManager(null);
                mRootView.removeView(mPdfViewCtrl);
                mPdfViewCtrl.destroy();
                mPdfViewCtrl = null;
            }

            // Cleared so that a view rebuilt from this instance does not count as loaded until its
            // own document arrives.
            mLoaded = false;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        // Placed outside the try block, so the superclass teardown runs even when the cleanup
        // above throws.
        super.onDestroy();
    }

    @Override
    public String getContentEndpoint(BaseContent content) {
        try {
            if (content instanceof BaseReaderPage) {
                return mReaderManager.getEndpointManager().getPdfEndpoint((BaseReaderPage) content).toString();
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }

        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.pspdf_page_fragment;
    }

    @Override
    public OverlayLoaderPdf getOverlayLoader() {
        return new OverlayLoaderPdf(getActivity());
    }

    @Override
    public void onPageLoadFailed(ContentException e) {
        try {
            hideProgressBar();
        } catch (Exception ex) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        super.onPageLoadFailed(e);
    }

    @Override
    protected void reportError(ContentException e) {
        super.reportError(e);
        try {
            Action action = new Action(Action.ActionName.PAGE_LOAD_FAILED, TAG);
            action.addParam(Action.ActionParam.EDITION_GUID, getUniqueId());
            action.addParam(Action.ActionParam.STATE, mContent);
            action.addParam(Action.ActionParam.EXCEPTION, e);
            mReaderManager.getActionManager().notify(action);
        } catch (Exception ex) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onPageContentLoaded(IContent content) {
        super.onPageContentLoaded(content);
        try {
            //Ensure the element is visible
            if (mPdfViewCtrl != null && mPdfViewCtrl.getVisibility() != View.VISIBLE) {
                mPdfViewCtrl.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Fetches the overlay feed for the first page of the current group, parses it into media
     * objects stored on that page, and passes them to listener. The listener gets no call when
     * overlays are already written, when mContent is not a PageGroup, when its page is not a
     * ReaderPage, when the URL is empty, or when the fragment is no longer usable at delivery.
     */
    public void downloadOverlays(final IContentManager.IContentListListener<List<MediaObject>> listener) {
        try {
            if (hasWrittenOverlays(mContent)) {
                // Overlays already saved into the cached PDF are not fetched again, so the view
                // only switches to read-only.
                mToolManager.setReadOnly(true);
            } else if (mContent instanceof PageGroup) {
                BaseReaderPage page = mContent.getPage();
                if (page instanceof ReaderPage) {
                    final ReaderPage readerPage = (ReaderPage) page;
                    ContentOptions options = new ContentOptions();
                    String contentDir = readerPage.getContentDir();
                    // The page's own content directory takes priority, and the path manager's
                    // current path for the page is used only when that directory is empty.
                    options.requestedPath = TextUtils.isEmpty(contentDir) ? mReaderManager.getPathManager().getCurrentPathForContent(readerPage) : contentDir;

                    // This PXML URL is both the cache lookup key and the network request URL, and
                    // onDestroy cancels by this same string.
                    final String url = mReaderManager.getEndpointManager().getPXMLEndpoint(readerPage).toString();
                    if (!TextUtils.isEmpty(url)) {
                        final ContentOptions finalOptions = options;
                        final IContentManager.IContentListener contentListener = new IContentManager.IContentListener<Feed>() {
                            @Override
                            public void deliverContent(Feed feed) {
                                try {
                                    if (usable()) {
                                        String content = feed.getContent();
                                        if (!TextUtils.isEmpty(content)) {
                                            //Content starting with '<' is parsed as PXML, anything else with the overlay parser
                                            BasicParser parser;
                                            if (content.startsWith("<")) {
                                                parser = new PXML_Parser(readerPage.getEditionGuid(), null, null, null);
                                            } else {
                                                parser = new ReaderPageOverlayParser();
                                            }

                                            // Storing the parsed list on the page lets a later
                                            // loadOverlays find it at its media-object check and
                                            // skip downloading. A result that is not a List leaves
                                            // the page's previous media objects in place, and
                                            // those, possibly null, are what the listener
                                            // receives.
                                            Object o = mReaderManager.getParserManager().parse(parser, feed.getContent(), null);
                                            if (o instanceof List)  {
                                                readerPage.setMediaObjects((List<MediaObject>) o);
                                            }

                                            if (listener != null) {
                                                listener.deliverContent(readerPage.getMediaObjects());
                                            }
                                        } else if (listener != null) {
                                            // An empty feed counts as missing cache data rather
                                            // than as an empty overlay list.
                                            listener.failed(new ContentException(ContentException.Reason.MISSING_CACHE,
                                                    TAG));
                                        }
                                    }
                                } catch (Exception e) {
                                    if (listener != null) {
                                        listener.failed(new ContentException(ContentException.Reason.EXCEPTION,
                                                TAG, e));
                                    }
                                }
                            }

                            @Override
                            public void failed(ContentException e) {
                                try {
                                    if (listener != null) {
                                        listener.failed(e);
                                    }
                                } catch (Exception ex) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(ex);
                                    ReaderManager.reportError(ce);
                                }
                            }
                        };

                        //Read from the cache if the page came from a zip or was downloaded, otherwise fetch the feed
                        if (readerPage.isFromZip() || readerPage.isDownloaded()) {
                            // Cache first, network as fallback. For example, an expired object
                            // that did not come from a zip is fetched again. Otherwise the
                            // in-memory bytes are used, then the bytes on disk under its directory
                            // path. Every case that does not return, including a null object or an
                            // exception, falls through to the network fetch below.
                            ICacheManager.CacheDaoListener cacheListener = new ICacheManager.CacheDaoListener() {
                                @Override
                                public void success(CachedObject object) {
                                    if (object != null) {
                                        try {
                                            // Expired objects that came from a zip are still used,
                                            // because only content that is not from a zip can be
                                            // fetched again.
                                            if (object.isExpired() && !object.isFromZip()) {
                                                //Update the content reference
                                                mReaderManager.getContentManager().getFeed(url, finalOptions, contentListener);
                                                return;
                                            } else {
                                                // The cached object is flagged before it is wrapped,
                                                // so the Feed built from it is marked as cached.
                                                object.setIsFromCache(true);
                                                if (object.data != null) {
                                                    Feed feed = new Feed(object);
                                                    contentListener.deliverContent(feed);
                                                    return;
                                                } else if (!TextUtils.isEmpty(object.getDirPath())) {
                                                    // The bytes are read from disk into the object
                                                    // itself, so a later Feed built from this object has
                                                    // its data already loaded.
                                                    object.data = mReaderManager.getCacheManager().getCachedBytesFromDisk(object);
                                                    if (object.data != null) {
                                                        Feed feed = new Feed(object);
                                                        contentListener.deliverContent(feed);
                                                        return;
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            ce.setInternalException(e);
                                            ReaderManager.reportError(ce);
                                        }
                                    }
                                    // Reached when the cache gave nothing usable, which makes the
                                    // network the final source for the overlay feed.
                                    mReaderManager.getContentManager().getFeed(url, finalOptions, contentListener);
                                }

                                @Override
                                public void failure(String message) {
                                    try {
                                        // A failed cache lookup is not an error for the caller,
                                        // because it only redirects the request to the network.
                                        mReaderManager.getContentManager().getFeed(url, finalOptions, contentListener);
                                    } catch (Exception e) {
                                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                        ce.setInternalException(e);
                                        ReaderManager.reportError(ce);
                                    }
                                }
                            };
                            // The cache lookup is asynchronous. The feed, whether cached or
                            // downloaded, reaches contentListener on a later callback.
                            mReaderManager.getCacheManager().getCachedObjectByUrl(url, cacheListener);
                        } else {
                            // Pages that were neither downloaded nor from a zip skip the cache
                            // entirely.
                            mReaderManager.getContentManager().getFeed(url, finalOptions, contentListener);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures thrown while the requests are being set up are passed to the caller's
            // listener, which is then given a failure.
            if (listener != null) {
                try {
                    listener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                } catch (Exception ex) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(ex);
                    ReaderManager.reportError(ce);
                }
            }
        }
    }

    /**
     * Only counts the saves expected for the current content. For example, a spread with both
     * pages gives 2, a group with only a left page gives 1, and a null mContent fails the
     * instanceof test and gives 1. It shares the fragment monitor with saveGeneratedPdf.
     */
    protected synchronized void saveOverlays() {
        try {
            //Determine how many saves must be done
            if (mContent instanceof PageGroup) {
                PageGroup group = mContent;
                savePdfSemaphore = 0;
                if (group.getLeft() != null) {
                    savePdfSemaphore++;
                }
                if (group.getRight() != null) {
                    savePdfSemaphore++;
                }
            } else {
                savePdfSemaphore = 1;
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    protected void overlaysLoaded() {
        // The flag is set only after setReadOnly succeeds. If mToolManager is null, the exception
        // is reported and mOverlaysLoaded stays false, so the next onResume tries loadOverlays
        // again.
        try {
            mToolManager.setReadOnly(true);
            mOverlaysLoaded = true;
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void loadOverlays() {
        try {
            // All three conditions must hold. The gate test makes this a one-shot entry: onResume
            // and the delayed call from the document-load listener can both arrive, but only the
            // first one that finds a document passes.
            if (mContent != null && mPdfDoc != null && overlaySemaphore > 1) {
                if (!hasWrittenOverlays(mContent)) {
                    //Reset the semaphore (and ensure its disabled)
                    overlaySemaphore = 1;
                    mOverlaysLoaded = false;
                    final IContentManager.IContentListListener<List<MediaObject>> listener = new IContentManager.IContentListListener<List<MediaObject>>() {
                        @Override
                        public void deliverContent(List<MediaObject> mediaObjects) {
                            // A null list leaves the gate at 1, so later calls skip loading until
                            // setupComponents sets it to 2 again.
                            if (mediaObjects != null) {
                                try {
                                    // A fresh loader is bound to the current document and view
                                    // each time, replacing any previous one.
                                    createOverlayLoader();

                                    //Load overlay at position 1
                                    int position = 1;
                                    // Position 1 is the position used for the current page, and
                                    // the same number keys the loader's title list.
                                    organiseOverlayLaunch(position, mediaObjects);
                                } catch (Exception e) {
                                    ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                }
                            }
                        }

                        @Override
                        public void failed(ContentException e) {
                            try {
                                // A download failure is reported through the two-argument
                                // onPageLoadFailed overload from the superclass.
                                onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
                            } catch (Exception ex) {
                                ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                            }
                        }
                    };

                    if (mContent != null) {
                        //Check if we have media objects already available
                        List<MediaObject> mediaObjects = ((ReaderPage) mContent.getPage()).getMediaObjects();
                        if (mediaObjects != null) {
                            listener.deliverContent(mediaObjects);
                        } else {
                            downloadOverlays(listener);
                        }
                    } else {
                        downloadOverlays(listener);
                    }
                } else {
                    // Overlays already written into the cached PDF only need the read-only state
                    // and flag. The gate is not changed on this path.
                    overlaysLoaded();
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }

    protected void organiseOverlayLaunch(final int position, final List<MediaObject> objects) {
        // Records the page title under its position, then posts the launch with a 100 ms delay.
        // The runnable reads mOverlayLoader when it runs, not when it is posted, so it uses
        // whichever loader the field holds at that moment.
        try {
            //Wait until all overlays are ready, and then load the overlay onto the view
            if (mOverlayLoader != null) {
                mOverlayLoader.titleList.put(position, mContent.getDisplayName());
                mHandler.postDelayed(() -> {
                    try {
                        // Each posted runnable spends one unit. The one that reaches exactly 0
                        // loads immediately, and any other value queues the objects. For example,
                        // with the gate at 0 another call reaches -1 and only adds to the queue.
                        --overlaySemaphore;
                        if (overlaySemaphore == 0) {
                            //Launch loading to pdf
                            mOverlayLoader.load(position, objects);
                        } else {
                            //Add to queue
                            mOverlayLoader.add(position, objects);
                        }
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                }, 100);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void loadContent() {
        try {
            loadContent(new IContentManager.IContentListener<PageGroup>() {
                @Override
                public void deliverContent(final PageGroup group) {
                    try {
                        loadPdf(group);
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                }

                @Override
                public void failed(ContentException e) {
                    try {
                        onPageLoadFailed(e);
                    } catch (Exception ex) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(ex);
                        ReaderManager.reportError(ce);
                    }
                }
            });
        } catch (Exception e) {
            onPageLoadFailed(e);
        }
    }

    public void loadPageContent(final String path) {
        // A null or empty path fails with INVALID_URL. saveGeneratedPdf calls this with the cached
        // file path after a save.
        try {
            if (!TextUtils.isEmpty(path)) {
                loadPageContent(new File(path));
            } else {
                Log.e(TAG, "Invalid path");
                onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_URL, TAG));
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void loadPageContent(File file) {
        try {
            // A null file, or usable() returning false, produces an INVALID_PAGES failure. Read
            // errors are caught below and reported as EXCEPTION failures.
            if (usable() && file != null) {
                FileUtils.readFileToByteArray(file);
                new NullPointerException().printStackTrace();
            } else {
                ContentException e = new ContentException(ContentException.Reason.INVALID_PAGES, TAG);
                e.setInternalException(new Exception("File is null when trying to use loadPageContent"));
                onPageLoadFailed(e);
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Loads the page content of the group into the PSPdfViewCtrl when it is byte content.
     *
     * @param group the PageGroup holding the page to load
     */
    public void loadPdf(PageGroup group) {
        // A null group is ignored without a failure. Only ByteContent can become a PDFDoc, so any
        // other page content type fails with INVALID_PAGES.
        if (group != null) {
            try {
                SimpleContent pageContent = group.getPage().getPageContent();
                if (pageContent instanceof ByteContent) {
                    loadPdf((ByteContent) pageContent);
                } else {
                    ContentException e = new ContentException(ContentException.Reason.INVALID_PAGES, TAG);
                    e.setInternalException(new Exception("PageContent is not a ByteContent type"));
                    onPageLoadFailed(e);
                }
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    /**
     * Abstract, so every concrete subclass must implement it. Within this class, loadPdf(PDFDoc)
     * calls decrypt() rather than this method.
     */
    public abstract boolean decryptPdfDoc(PDFDoc doc, final String password);

    /**
     * Builds the document from the page bytes and stores it in mPdfDoc before handing it to the
     * view, so loadOverlays and createOverlayLoader see the same instance. A null argument is
     * ignored. Only PDFNetException is caught here, and other exceptions reach the catch in
     * loadPdf(PageGroup).
     */
    public void loadPdf(ByteContent content) {
        if (content != null) {
            try {
                byte[] pdfBuffer = content.getContent();
                mPdfDoc = new PDFDoc(pdfBuffer);
                loadPdf(mPdfDoc);
            } catch (PDFNetException e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    public void loadPdf(PDFDoc doc) {
        try {
            if (usable()) {
                boolean success = true;

                //Attempt to decrypt the document
                if (mContent.isEncrypted()) {
                    // Only encrypted content goes through decrypt(). A false result ends the load
                    // with DECRYPTION_FAILED before any listener is added.
                    success = decrypt();
                }

                if (success) {
                    //Add the load listener
                    mPdfViewCtrl.addDocumentLoadListener(() -> {
                        onPageContentLoaded(mContent);
                    });
                    //Set the document and ensure we do it on the UI thread
                    mPdfViewCtrl.post(() -> {
                        try {
                            if (usable()) {
                                mPdfViewCtrl.setDoc(doc);
                            }
                        } catch (PDFNetException e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                        hideErrorCard();
                    });
                } else {
                    //Decryption failed
                    onPageLoadFailed(new ContentException(ContentException.Reason.DECRYPTION_FAILED, TAG));
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            if (usable()) {
                // The orientation layout is updated before the superclass handles the new
                // configuration.
                updateOrientation();
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void printPage(SimpleContent<?> content) {
        try {
            if (usable()) {
                try {
                    Print.startPrintJob(getActivity(), getActivity().getString(R.string.app_name),
                            mPdfDoc, 1, false);
                } catch (PDFNetException e) {
                    onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }

    @Override
    public void sharePage(final PageGroup group) {
        try {
            mReaderManager.getContentManager().getEdition(group.getParentId(), (String) null, new IContentManager.IContentListener<PageCollection>() {
                @Override
                public void deliverContent(final PageCollection collection) {
                    try {
                        doSharePage(group, collection);
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                }

                @Override
                public void failed(ContentException e) {
                    try {
                        onPageLoadFailed(e);
                    } catch (Exception ex) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(ex);
                        ReaderManager.reportError(ce);
                    }
                }
            });
        } catch (Exception e) {
            onPageLoadFailed(e);
        }
    }

    /**
     * Builds a title from edition name, collection display name and page display name. For
     * example, publication "Daily", display name "Spring" and page "5" give "Daily, Spring - Page
     * 5". The share link comes from the edition guid and page number, and the image URL from the
     * page's iOS pid.
     */
    public void doSharePage(final PageGroup group, PageCollection collection) {
        try {
            if (usable() && collection != null && group != null) {
                String date = collection.getDisplayName();
                String editionName = collection.getName();
                // Editions carry a publication name, which replaces the plain collection name in
                // the title.
                if (collection instanceof ReaderEdition) {
                    editionName = ((ReaderEdition) collection).getPublicationName();
                }

                BaseReaderPage page = group.getPage();
                if (page != null) {
                    String title = editionName + ", " + date + " - Page " + page.getDisplayName();

                    // Payload
                    String sharePageCta = mReaderManager.getEndpointManager().getShareLink(page.getEditionGuid(), page.getPageNum()).toString();
                    Uri uri = mReaderManager.getEndpointManager().getPageJpgEndpoint(page.getIosPid());
                    // The page id names the shared image file, with "image" used when the page has
                    // no id.
                    share(uri, title, "", sharePageCta, page.getPageId() != null ? page.getPageId() : "image");
                }
            }
        } catch (Exception e) {
            onContentException(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Downloads the page image, writes it as a JPEG of quality 100 named imageName in the external
     * cache directory, and shares it through a FileProvider URI. A null image URI shares text
     * only. A failed download only logs and shares nothing.
     */
    private void share(Uri shareImage, final String title, String description, String shareLink, final String imageName) {
        try {
            if (shareImage != null) {
                IContentManager.IContentListener contentListener = new IContentManager.IContentListener<ByteContent>() {
                    @Override
                    public void deliverContent(ByteContent content) {
                        Log.e("Jory", "deliverContent" + " content");
                        if (content != null) {
                            try {
                                byte[] bytes = content.getContent();
                                Uri uri = null;
                                // Null bytes leave uri null, so the share goes ahead without an
                                // image.
                                if (bytes != null) {
                                    Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                    File file = new File(getActivity().getExternalCacheDir() + "/" + imageName + ".jpeg");
                                    if (bmp != null) {
                                        try {
                                            FileOutputStream out = new FileOutputStream(file.toString());
                                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                            out.close();
                                        } catch (Exception e) {
                                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            ce.setInternalException(e);
                                            ReaderManager.reportError(ce);
                                        }
                                    }
                                    // The FileProvider authority is the app package name followed
                                    // by ".shareProvider", and it must match a provider the app
                                    // declares for this URI to resolve.
                                    uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".shareProvider", file);
                                }
                                mReaderManager.getSharingManager().share(getActivity(), title, description, shareLink, uri);
                            } catch (Exception e) {
                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                ce.setInternalException(e);
                                ReaderManager.reportError(ce);
                            }
                        }
                    }

                    @Override
                    public void failed(ContentException e) {
                        Log.e(TAG, "failed" + " content");
                    }
                };

                mReaderManager.getImageManager().downloadImage(getContext(), shareImage.toString(), contentListener);
            } else {
                mReaderManager.getSharingManager().share(getActivity(), title, description, shareLink, shareImage);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public PopupContentObject getPopupContentObject(final PageGroup group) {
        // Returns the first page's content only when it is a PopupContentObject and usable() is
        // true, and null otherwise. A null group throws inside the try, is reported, and also
        // yields null.
        try {
            BaseReaderPage page = group.getPage();
            if (usable()) {
                SimpleContent content = page.getPageContent();
                if (content instanceof PopupContentObject) {
                    PopupContentObject contentObject = (PopupContentObject) content;
                    if (contentObject != null) {
                        return contentObject;
                    }
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        return null;
    }

    public void setupPdf() {
        try {
            if (mPdfViewCtrl != null) {
                // The previous view's loader is cancelled and detached, so it cannot mark the new
                // view's overlays as loaded.
                if (mOverlayLoader != null) {
                    mOverlayLoader.cancel();
                    mOverlayLoader.renderingFinishedListener = null;
                }
                // An earlier view's document and its loaded flag no longer count: until loadContent delivers this
                // view's document, loadOverlays finds none, so the document this view shows gets the overlays.
                mPdfDoc = null;
                mOverlaysLoaded = false;

                // Runs after the view finishes loading a document. It captures the baseline zoom
                // and canvas size, seeds the tool manager's previous zoom and marks the page
                // loaded. Overlays start now when the page is resumed, after 1000 ms when it is
                // only started, and otherwise are left for onResume.
                mDocumentLoadListener = () -> {
                    try {
                        if (mPdfViewCtrl != null) {
                            updateOrientation();

                            //Set the initial zoom level for the view
                            normalZoom = mPdfViewCtrl.getZoom();
                            originalWidth = mPdfViewCtrl.getCanvasWidth();
                            originalHeight = mPdfViewCtrl.getCanvasHeight();
                            // Seeding the previous zoom makes the first scale change compare
                            // against the zoom at load rather than against 0.
                            mToolManager.mPreviousZoom = normalZoom;

                            //Mark the view as being loaded
                            mLoaded = true;

                            //Launch loading on overlays immediately (if resumed)
                            Lifecycle.State state = getLifecycle().getCurrentState();
                            if (state == Lifecycle.State.RESUMED) {
                                loadOverlays();
                            } else if (state == Lifecycle.State.STARTED && mHandler != null) {
                                //Add delay to overlay loading while only started
                                Runnable overlayDelayRunnable = () -> {
                                    try {
                                        // usable() is checked again because the page may have left
                                        // the started state during the delay.
                                        if (usable()) {
                                            loadOverlays();
                                        }
                                    } catch (final Exception e) {
                                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                        ce.setInternalException(e);
                                        ReaderManager.reportError(ce);
                                    }
                                };
                                mHandler.postDelayed(overlayDelayRunnable,1000);
                            }
                        }
                    } catch (final Exception e) {
                        onPageLoadFailed(e);
                    }
                };

                // Gesture callbacks from PSToolManager. The scale callbacks keep the zoom values
                // in step, a scale end decides the navbar state, and a tap is passed on. moved
                // does nothing and onMove returns false.
                final PdfChangeListener changeListener = new PdfChangeListener() {
                    @Override
                    public void scaleBegin() {
                        try {
                            // Only the first call after firstScale is cleared records anything, so
                            // this does not reset initialZoom for every pinch.
                            setInitialZoom();
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void scaleChange(boolean isZooming) {
                        try {
                            setInitialZoom();

                            //Allow the class to extend this method
                            onPDFScaleChanged(isZooming);
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void tapped() {
                        try {
                            onPdfTapped();
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void onScaleEnd(boolean wentBeyond) {
                        try {
                            handleZoomState();
                        } catch (Exception e) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    }

                    @Override
                    public void moved() {
                    }

                    @Override
                    public boolean onMove(){
                        return false;
                    }
                };

                try {
                    // The tool manager is created in pan mode, linked to the change listener, and
                    // attached to the view before the document-load listener is registered.
                    mToolManager = new PSToolManager(mPdfViewCtrl);
                    mToolManager.mPdfChangeListener = changeListener;
                    ToolManager.Tool tool = mToolManager.createTool(ToolManager.ToolMode.PAN, null);
                    mToolManager.setTool(tool);
                    mToolManager.setBuiltInPageNumberIndicatorVisible(false);
                    mPdfViewCtrl.setToolManager(mToolManager);
                    mPdfViewCtrl.setBuiltInPageSlidingEnabled(false);
                    mPdfViewCtrl.setClientBackgroundColor(0, 0, 0, true);
                    mPdfViewCtrl.setupThumbnails(true, false, false, 0, 50 * 1024 * 1024, 0.1d);
                    mPdfViewCtrl.setPageSpacing(0, 0, 0, 0);
                    // In relative mode the limits are multiples of the view's reference zoom, so
                    // pinching ranges from 1x to 6x.
                    mPdfViewCtrl.setZoomLimits(PDFViewCtrl.ZoomLimitMode.RELATIVE, 1.0, 6.0);

                    mPdfViewCtrl.setRenderedContentCacheSize(0);

                    mPdfViewCtrl.setLongPressEnabled(false);
                    mPdfViewCtrl.setLongClickable(false);
                    // The same listener instance is removed in onDestroy, so setupPdf must build
                    // it before this registration.
                    mPdfViewCtrl.addDocumentLoadListener(mDocumentLoadListener);

                    mPdfViewCtrl.setAntiAliasing(true);
                    mPdfViewCtrl.setImageSmoothing(false);
                    mPdfViewCtrl.setCaching(true);
                    mPdfViewCtrl.setDirectionalLockEnabled(false);
                    updateOrientation();

                } catch (Exception e) {
                    onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Computes a relative zoom from the width of one page. For example, with originalWidth 1000
     * and a spread canvas 3000 wide, the divisor 2 gives a width of 1500 and a zoom of 1.5. Before
     * the first load originalWidth is 0, and the double division yields Infinity, or NaN for a
     * zero width, instead of throwing.
     */
    protected void onPDFScaleChanged(boolean isZooming) {
        try {
            if (mPdfViewCtrl != null) {
                int divisor = isDoublePageSpread() ? 2 : 1;
                int width = (int) (mPdfViewCtrl.getCanvasWidth() / divisor);

                //Calculate and store the relative zoom values
                double zoom = width / originalWidth;
                // The old calculated zoom becomes the previous zoom before the new value is
                // stored, so the tool manager always holds the last two values.
                mToolManager.mPreviousZoom = mToolManager.mCalculatedZoom;
                mToolManager.mCalculatedZoom = zoom;
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }

    protected void onPdfTapped() {
        try {
            // A tap is forwarded as a PDF_TAPPED action only when reader settings exist and
            // magazine mode is on.
            if (mReaderManager.getConfigManager().getReader().getSettings() != null && mReaderManager.getConfigManager().getReader().getSettings().magazineMode) {
                Action action = new Action(Action.ActionName.PDF_TAPPED, TAG);
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Latch for setInitialZoom. Only onResume clears it, so initialZoom keeps the zoom from the
     * first call after a resume until the next resume.
     */
    protected boolean firstScale = false;
    protected void setInitialZoom() {
        try {
            if (!firstScale) {
                if (mPdfViewCtrl != null) {
                    // If the view is null, the latch stays open, and the next call with a live
                    // view captures its zoom.
                    initialZoom = mPdfViewCtrl.getZoom();
                    firstScale = true;
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Decides the navbar state after a pinch, but only when hideNavbarOnPinchToZoom is set. With
     * normalZoom 1.0, initialZoom 1.0 and threshold 0.5, a final zoom of 1.6 gives 1.1 > 1.0 and
     * |0.6| >= 0.5, so the navbar is hidden. A final zoom of 1.4 gives 0.9, so the navbar is
     * shown.
     */
    protected void handleZoomState() {
        try {
            setInitialZoom();
            if (mPdfViewCtrl != null) {
                double finalZoom = mPdfViewCtrl.getZoom();
                double threshold = 0.5;
                boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                // Extra-large tablets and phones in landscape use the smaller threshold, so a
                // smaller pinch is enough to hide the navbar.
                if (DeviceUtils.isXLargeTablet(mReaderManager.getApplicationContext()) || (DeviceUtils.isPhone(mReaderManager.getApplicationContext()) && !isPortrait)) {
                    threshold = 0.2;
                }

                if (finalZoom - threshold > normalZoom) {
                    // This is reached when the page is already zoomed well past normal. A gesture
                    // that barely moved from initialZoom, such as 1.8 to 2.0, keeps the navbar
                    // visible.
                    if (Math.abs(finalZoom - initialZoom) >= threshold) {
                        if (mReaderManager.getConfigManager().getReader().getSettings() != null && mReaderManager.getConfigManager().getReader().getSettings().hideNavbarOnPinchToZoom) {
                            Action action = new Action(Action.ActionName.PDF_PINCH_TO_ZOOM, TAG);
                            action.addParam(Action.ActionParam.VISIBILITY, View.GONE);
                            mReaderManager.getActionManager().notify(action);
                        }
                    } else {
                        if (mReaderManager.getConfigManager().getReader().getSettings() != null && mReaderManager.getConfigManager().getReader().getSettings().hideNavbarOnPinchToZoom) {
                            Action action = new Action(Action.ActionName.PDF_PINCH_TO_ZOOM, TAG);
                            action.addParam(Action.ActionParam.VISIBILITY, View.VISIBLE);
                            mReaderManager.getActionManager().notify(action);
                        }
                    }
                } else {
                    if (mReaderManager.getConfigManager().getReader().getSettings() != null && mReaderManager.getConfigManager().getReader().getSettings().hideNavbarOnPinchToZoom) {
                        Action action = new Action(Action.ActionName.PDF_PINCH_TO_ZOOM, TAG);
                        action.addParam(Action.ActionParam.VISIBILITY, View.VISIBLE);
                        mReaderManager.getActionManager().notify(action);
                    }
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        try {
            // mPdfViewCtrl must be assigned before setupPdf, which does nothing when it is null. A
            // wrong view type fails the cast and reports a page load failure.
            mPdfViewCtrl = (PSPdfViewCtrl) view.findViewById(R.id.pdfviewctrl);
            setupPdf();
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
        // Opens the overlay gate. A value of 2 lets exactly one loadOverlays call pass its > 1
        // test, and the single decrement after it reaches 0.
        overlaySemaphore = 2;
    }

    @Override
    protected void onErrorCardTapped(View v) {
        try {
            // Tapping the error card behaves like tapping the PDF, so it posts the same action in
            // magazine mode.
            onPdfTapped();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Builds a loader only once a document exists, and wires it to that document, the view, the
     * shared handler and the rendering callback. When mPdfDoc is null, the field keeps its
     * previous loader, or stays null, in which case organiseOverlayLaunch does nothing.
     */
    protected void createOverlayLoader() {
        try {
            if (mPdfDoc != null) {
                mOverlayLoader = getOverlayLoader();
                mOverlayLoader.doc = mPdfDoc;
                mOverlayLoader.viewCtrl = mPdfViewCtrl;
                mOverlayLoader.handler = mHandler;
                mOverlayLoader.renderingFinishedListener = renderingFinishedListener;
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }

    /**
     * Saves drawn overlays into the page's cached PDF file. The save goes ahead only when the
     * document has no repaired cross-reference table, the page is a normal PDF page not yet
     * written, and the document has unsaved changes. After the cache entry is updated, the page is
     * flagged as written and the file is loaded again on the UI thread.
     */
    protected synchronized void saveGeneratedPdf(final IContent content, int position) {
        try {
            if (!mPdfDoc.hasRepairedXRef()) {
                //Get the page
                final ReaderPage page = (ReaderPage) (content instanceof PageGroup ? ((PageGroup) content).getPage(position-1) : (BaseReaderPage) content);
                if (page != null && "normal".equals(page.getPageType()) && "pdf".equals(page.getContentType())
                        && !hasWrittenOverlays((IContent) page)) {

                    //Ensure we have unsaved changes to make
                    if (mPdfDoc.isModified()) {
                        //Obtain the CachedObject so we can update the file
                        mReaderManager.getCacheManager().getCachedObjectByUrl(page.getUrl(), new ICacheManager.CacheDaoListener() {
                            @Override
                            public void success(CachedObject co) {
                                try {
                                    // The save is submitted to the UI thread, and usable() is
                                    // checked both before submitting and again when the runnable
                                    // runs.
                                    if (usable()) {
                                        //Save on the UI thread
                                        Runnable saveRunnable = () -> {
                                            try {
                                                if (usable()) {
                                                    boolean locked = false;
                                                    try {
                                                        // The view's document lock is held during the save.
                                                        // The locked flag makes the finally block unlock
                                                        // only after the lock was actually taken.
                                                        mPdfViewCtrl.docLock(true);
                                                        locked = true;
                                                        // An incremental save appends only the changes to
                                                        // the file at the cached object's path, which is why
                                                        // documents with a repaired cross-reference table
                                                        // are skipped above.
                                                        mPdfDoc.save(co.getFullPath(), SDFDoc.SaveMode.INCREMENTAL,
                                                                null);

                                                        ICacheManager.CacheDaoListener cacheDaoListener = new ICacheManager.CacheDaoListener() {
                                                            @Override
                                                            public void success(CachedObject co) {
                                                                try {
                                                                    Log.d(TAG, "savedGeneratedPdf: "
                                                                            + co.getFullPath() + " & name: " + page.getDisplayName());
                                                                    // The flag is keyed by this single page's id. A
                                                                    // group query in hasWrittenOverlays builds its key
                                                                    // from both page ids, so it matches this entry only
                                                                    // when the group has one page.
                                                                    writeHasWrittenOverlays(page);
                                                                    // Reload the document ensure showing the annotations written
                                                                    PSThreadManager.getInstance().submitOnUiThread(() -> {
                                                                        try {
                                                                            loadPageContent(co.getFullPath());
                                                                        } catch (Exception e) {
                                                                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                                            ce.setInternalException(e);
                                                                            ReaderManager.reportError(ce);
                                                                        }
                                                                    });
                                                                } catch (Exception e) {
                                                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                                    ce.setInternalException(e);
                                                                    ReaderManager.reportError(ce);
                                                                }
                                                            }

                                                            @Override
                                                            public void failure(String error) {
                                                                try {
                                                                    onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG), false);
                                                                } catch (Exception e) {
                                                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                                    ce.setInternalException(e);
                                                                    ReaderManager.reportError(ce);
                                                                }
                                                            }
                                                        };

                                                        // The cache entry is registered again under the page
                                                        // URL after the file on disk has changed, and the
                                                        // written flag is set only once that succeeds.
                                                        mReaderManager.getCacheManager().addToCache(co, page.getUrl(), cacheDaoListener);
                                                    } catch (Exception e) {
                                                        onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
                                                    } finally {
                                                        if (locked) {
                                                            mPdfViewCtrl.docUnlock();
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                ce.setInternalException(e);
                                                ReaderManager.reportError(ce);
                                            }
                                        };
                                        PSThreadManager.getInstance().submitOnUiThread(saveRunnable);
                                    }
                                } catch (Exception e) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(e);
                                    ReaderManager.reportError(ce);
                                }
                            }

                            @Override
                            public void failure(String message) {
                                try {
                                    // A failed cache lookup means the file path is unknown, so
                                    // nothing is saved and the failure is reported as CACHE_ERROR.
                                    onPageLoadFailed(new ContentException(ContentException.Reason.CACHE_ERROR, TAG), false);
                                } catch (Exception e) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(e);
                                    ReaderManager.reportError(ce);
                                }
                            }
                        });
                    }
                }
            } else {
                Log.w(TAG, "Document hasRepairedXRef - unable to incrementally save");
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }

    /**
     * Reads the written flag. A page is looked up by its id in the file for its own edition guid.
     * A group uses its left and right ids joined together, such as "p3" and "p4" giving "p3p4", in
     * the file for the left page's guid, or the right page's guid when the left one is empty.
     * Other types, or usable() returning false, give false.
     */
    protected boolean hasWrittenOverlays(final IContent content) {
        try {
            if (usable()) {
                if (content instanceof BaseReaderPage) {
                    BaseReaderPage page = (BaseReaderPage) content;
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(FILE_WRITTEN_OVERLAYS + page.getEditionGuid(), Context.MODE_PRIVATE);
                    return sharedPreferences.contains(page.getId());
                } else if (content instanceof PageGroup) {
                    //There may not be a left page
                    String leftGuid = "";
                    String leftPid = "";
                    BaseReaderPage page = ((PageGroup) content).getLeft();
                    if (page != null) {
                        leftPid = page.getId();
                        leftGuid = page.getEditionGuid();
                    }

                    String rightPid = "";
                    page = ((PageGroup) content).getRight();
                    if (page != null) {
                        rightPid = page.getId();

                        //Ensure we have a valid editionGuid
                        if (TextUtils.isEmpty(leftGuid)) {
                            leftGuid = page.getEditionGuid();
                        }
                    }

                    String pid = leftPid + rightPid;
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(FILE_WRITTEN_OVERLAYS + leftGuid, Context.MODE_PRIVATE);
                    return sharedPreferences.contains(pid);
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
        return false;
    }

    /**
     * Writes the flag under the same file and key rules that hasWrittenOverlays reads. apply()
     * updates the in-memory preferences immediately and writes to disk in the background, so a
     * check made right after already sees the flag.
     */
    protected void writeHasWrittenOverlays(IContent content) {
        try {
            if (usable()) {
                if (content instanceof BaseReaderPage) {
                    if (usable()) {
                        BaseReaderPage page = (BaseReaderPage) content;
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(FILE_WRITTEN_OVERLAYS + page.getEditionGuid(), Context.MODE_PRIVATE);
                        sharedPreferences.edit().putBoolean(page.getId(), true).apply();
                    }
                } else if (content instanceof PageGroup) {
                    //There may not be a left page
                    String leftGuid = "";
                    String leftPid = "";
                    BaseReaderPage page = ((PageGroup) content).getLeft();
                    if (page != null) {
                        leftPid = page.getId();
                        leftGuid = page.getEditionGuid();
                    }

                    String rightPid = "";
                    page = ((PageGroup) content).getRight();
                    if (page != null) {
                        rightPid = page.getId();

                        //Ensure we have a valid editionGuid
                        if (TextUtils.isEmpty(leftGuid)) {
                            leftGuid = page.getEditionGuid();
                        }
                    }

                    String pid = leftPid + rightPid;
                    SharedPreferences sharedPreferences = getActivity().getSharedPreferences(FILE_WRITTEN_OVERLAYS + leftGuid, Context.MODE_PRIVATE);
                    sharedPreferences.edit().putBoolean(pid, true).apply();
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }

}
