/*
 * Builds and shows a two-page facing spread in a PDF viewer from a group of left and right reader
 * pages, each a separate PDF. makeDoublePage decodes each side from memory or the disk cache and
 * decrypts it. It then opens a joined file saved earlier, or merges the two sides and saves the
 * result for reuse. Overlays are loaded left first and then right, and the inherited
 * overlaySemaphore counter records which stage has been reached. Generated pages are written back
 * into each side's own file through saveIndividualDPSPage, and checkDPSSaveSituation counts these
 * down through savePdfSemaphore, saves the joined document once and reloads it on the UI thread.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.content.PXML_Parser;
import com.sollario.reader_sdk.component.parser.content.ReaderPageOverlayParser;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.PageIterator;
import com.pdftron.sdf.SDFDoc;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Spread variant of the PDF page fragment, where mContent holds a left and a right page and
 * mPdfDoc holds the joined two-page document. Nearly every method catches its own exceptions and
 * either reports them through ReaderManager.reportError or routes them to onPageLoadFailed, so
 * callers rarely see a throw.
 */
public class PSPdfDPSPageFragment extends PdfPageFragment {

    /**
     * Source label passed to every ContentException and log call in this class.
     */
    private static final String TAG = "PSPdfDPSPageFragment";

    // True only when the last saveIndividualDPSPage call wrote the page file.
    private boolean mIndividualPageSaved = false;

    /**
     * Returns the id of the current spread when one is set. If mContent is null, or reading its id
     * throws, it falls back to the superclass id, and the exception is reported rather than
     * thrown.
     */
    @Override
    public String getContentId() {
        try {
            if (mContent != null) {
                return mContent.getId();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return super.getContentId();
    }

    /**
     * Decrypts the fragment's current joined document, using the spread's own id as the guid, not
     * a page's edition guid.
     */
    @Override
    public boolean decrypt() {
        return decryptPdfDoc(mPdfDoc, mContent.getId());
    }

    /**
     * Hands decryption to the shared encryption manager and returns its result. makeDoublePage
     * calls this for each encrypted side before the sides are merged.
     */
    @Override
    public boolean decryptPdfDoc(PDFDoc pdfDoc, String guid) {
        return mReaderManager.getEncryptionManager().decryptPdf(pdfDoc, guid);
    }

    /**
     * Rendering finishing is the point where the right-hand overlays are started.
     */
    @Override
    protected void onRenderingFinished() {
        try {
            // Any counter above 1 means the right side has not yet been handled, so it is started
            // here; at 1 or below the default behaviour of the superclass runs instead.
            if (overlaySemaphore > 1) {
                handleRightOverlay();
            } else {
                super.onRenderingFinished();
            }
        } catch(Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Entry point of the overlay sequence. It needs both a spread and a document, and it only
     * starts when overlaySemaphore is above 3, which setupComponents arranges by setting it to 4.
     */
    @Override
    public void loadOverlays() {
        try {
            if (mContent != null && mPdfDoc != null) {
                // Guards against running a second time: once the sequence starts, the counter
                // drops to 3 or lower, so later calls do nothing.
                if (overlaySemaphore > 3) {
                    // If overlays are already written for the whole spread, overlaysLoaded is
                    // called directly and no loader is created.
                    if (hasWrittenOverlays(mContent)) {
                        overlaysLoaded();
                    } else {
                        createOverlayLoader();
                        // Setting 3 before handleLeftOverlay means its own check for a counter of
                        // 2 or below cannot skip it on this first pass.
                        overlaySemaphore = 3;
                        mOverlaysLoaded = false;
                        handleLeftOverlay();
                    }
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Starts overlays for position 1, the left page. It uses media objects already held on the
     * page, or downloads them. A download failure is reported and the sequence moves on to the
     * right side, so one missing left overlay does not block the right.
     */
    protected void handleLeftOverlay() {
        try {
            // Pages whose overlays are already written into their PDF, or a counter already at the
            // left stage or past it, get an empty list for position 1. The loader is still called,
            // so its position slot is filled.
            if (hasWrittenOverlays(mContent.getLeft()) || overlaySemaphore <= 2) {
                organiseOverlayLaunch(1, new ArrayList<MediaObject>());
                return;
            }
            // Marks the left stage as taken before any asynchronous work begins, so a repeat call
            // returns through the check above.
            overlaySemaphore = 2;
            if (mContent.hasLeft()) {
                BaseReaderPage leftPage = mContent.getLeft();
                // Only ReaderPage instances carry media objects. For any other page type, or when
                // there is no left page, nothing is loaded for position 1.
                if (leftPage instanceof ReaderPage) {
                    final ReaderPage readerPage = ((ReaderPage) leftPage);
                    List<MediaObject> localOverlays = readerPage.getMediaObjects();
                    IContentManager.IContentListListener<List<MediaObject>> overlayListener = new IContentManager.IContentListListener<List<MediaObject>>() {
                        @Override
                        public void deliverContent(List<MediaObject> content) {
                            try {
                                if (content != null) {
                                    organiseOverlayLaunch(1, content);
                                }
                            } catch (Exception e) {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentException.setInternalException(e);
                                ReaderManager.reportError(contentException);
                            }
                        }

                        @Override
                        public void failed(ContentException exception) {
                            try {
                                // The error is reported without stopping the page, passing false
                                // as the second argument. Then handleRightOverlay is called so the
                                // right side still gets its overlays.
                                onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, exception), false);
                                handleRightOverlay();
                            } catch (Exception e) {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentException.setInternalException(e);
                                ReaderManager.reportError(contentException);
                            }
                        }
                    };
                    // A non-null list, even an empty one, counts as already known, and no download
                    // is made. Only a null list starts the download.
                    if (localOverlays != null) {
                        organiseOverlayLaunch(1, localOverlays);
                    } else {
                        downloadIndividualOverlay(overlayListener, readerPage);
                    }
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Right-hand counterpart of handleLeftOverlay for position 2. It sets the counter to 1, which
     * makes later onRenderingFinished calls fall through to the superclass.
     */
    protected void handleRightOverlay() {
        try {
            // With a counter of 1 or below, or right overlays already written, position 2 is given
            // an empty list and the method returns.
            if (hasWrittenOverlays(mContent.getRight()) || overlaySemaphore <= 1) {
                organiseOverlayLaunch(2, new ArrayList<MediaObject>());
                return;
            }
            // Claimed before the download, as on the left side, so a second rendering callback
            // cannot start another right-side download.
            overlaySemaphore = 1;
            if (mContent.hasRight()) {
                if (mContent.getRight() instanceof ReaderPage) {
                    final ReaderPage readerPage = ((ReaderPage) mContent.getRight());
                    List<MediaObject> localOverlays = readerPage.getMediaObjects();
                    IContentManager.IContentListListener<List<MediaObject>> overlayListener = new IContentManager.IContentListListener<List<MediaObject>>() {
                        @Override
                        public void deliverContent(List<MediaObject> content) {
                            try {
                                if (content != null) {
                                    organiseOverlayLaunch(2, content);
                                }
                            } catch (Exception e) {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentException.setInternalException(e);
                                ReaderManager.reportError(contentException);
                            }
                        }

                        @Override
                        public void failed(ContentException exception) {
                            try {
                                // Unlike the left side, a right-side failure is only reported.
                                // There is no further stage to chain to.
                                onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, exception), false);
                            } catch (Exception e) {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentException.setInternalException(e);
                                ReaderManager.reportError(contentException);
                            }
                        }
                    };
                    if (localOverlays != null) {
                        organiseOverlayLaunch(2, localOverlays);
                    } else {
                        downloadIndividualOverlay(overlayListener, readerPage);
                    }
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Fetches the overlay feed for one page, parses it into media objects and stores them on the
     * page, then calls the listener. Every failure path calls the listener's failed method when a
     * listener is given. If the endpoint is empty, no request is made and the listener is not
     * called.
     */
    protected void downloadIndividualOverlay(final IContentManager.IContentListListener<List<MediaObject>> listener, final ReaderPage page) {
        try {
            // The endpoint depends on the page, so each side of a spread fetches its own feed.
            String endpoint = mReaderManager.getEndpointManager().getPXMLEndpoint(page).toString();
            if (!TextUtils.isEmpty(endpoint)) {
                //Build the download options, specifying a particular path if we can
                ContentOptions contentOptions = new ContentOptions();
                // The page's full path is preferred as the download location. When it is empty,
                // the path manager supplies the current path for the page's content.
                contentOptions.requestedPath = page.getFullPath();
                if (TextUtils.isEmpty(contentOptions.requestedPath)) {
                    contentOptions.requestedPath = mReaderManager.getPathManager().getCurrentPathForContent(page);
                }
                mReaderManager.getContentManager().getFeed(endpoint, contentOptions, new IContentManager.IContentListener<Feed>() {
                    @Override
                    public void deliverContent(Feed nodeList) {
                        try {
                            // The fragment may have been torn down by the time the feed arrives,
                            // so usable() is checked before the page is touched. An unusable
                            // fragment is treated like missing content.
                            if (usable() && nodeList != null && !TextUtils.isEmpty(nodeList.getContent())) {
                                String content = nodeList.getContent();
                                if (!TextUtils.isEmpty(content)) {
                                    BasicParser parser;
                                    // The format is picked from the first character. Content
                                    // starting with "<" is parsed as PXML markup with the page's
                                    // edition guid, and anything else goes to the overlay parser.
                                    if (content.startsWith("<")) {
                                        //PXML
                                        parser = new PXML_Parser(page.getEditionGuid(), null, null, null);
                                    } else {
                                        parser = new ReaderPageOverlayParser();
                                    }
                                    Object result;
                                    // Only a List result counts as success. The result is stored
                                    // on the page first, and the listener then receives the page's
                                    // stored list rather than the raw result.
                                    if ((result = mReaderManager.getParserManager().parse(parser, nodeList.getContent(), null)) instanceof List<?>) {
                                        page.setMediaObjects((List<MediaObject>) result);
                                        if (listener != null) {
                                            listener.deliverContent(page.getMediaObjects());
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.failed(new ContentException(ContentException.Reason.PARSE_FAILED, TAG));
                                        }
                                    }
                                }
                            } else {
                                //No usable feed content
                                if (listener != null) {
                                    // An unusable fragment, a null feed or empty feed content all
                                    // end here as a missing cache error.
                                    listener.failed(new ContentException(ContentException.Reason.MISSING_CACHE, TAG));
                                }
                            }
                        } catch (Exception e) {
                            // A throw from parsing or from the listener's own deliverContent is
                            // turned into a failure callback with the cause attached.
                            if (listener != null) {
                                listener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                            }
                        }
                    }

                    @Override
                    public void failed(ContentException exception) {
                        try {
                            //If we fail to download this, call failure
                            if (listener != null) {
                                // The content manager's exception is passed on unchanged, so the
                                // caller sees the original reason.
                                listener.failed(exception);
                            }
                        } catch (Exception e) {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentException.setInternalException(e);
                            ReaderManager.reportError(contentException);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Gives the overlay loader the display name of the spread as the title for this position, then
     * loads the objects. Position 1 is the left page and position 2 is the right.
     */
    @Override
    protected void organiseOverlayLaunch(int position, List<MediaObject> objects) {
        try {
            // Both positions get the same title, the spread's display name, not the name of the
            // single page.
            mOverlayLoader.titleList.put(position, mContent.getDisplayName());
            mOverlayLoader.load(position, objects);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Resolves a compound page id into a left and right PageGroup using the local database.
     */
    @Override
    public void getPage(String pageId, final IContentManager.IContentListener<PageGroup> pageListener) {
        try {
            // The separator is quoted so that "{|}" matches literally rather than as a regex, so
            // "a{|}b" splits into ["a", "b"]. An id without the separator gives a single entry and
            // fails as invalid pages.
            String[] IDs = pageId.split(Pattern.quote("{|}"));
            List<String> idList = new ArrayList<>(Arrays.asList(IDs));
            if (idList.size() > 1) {
                ContentOptions contentOptions = new ContentOptions();
                // The lookup is limited to pages of type "normal", the same type that
                // saveGeneratedPdf later requires.
                contentOptions.pageType = "normal";
                mReaderManager.getContentManager().getPageListFromDb(idList, contentOptions, new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
                    @Override
                    public void deliverContent(List<? extends BaseReaderPage> content) {
                        try {
                            if (content != null && content.size() > 0) {
                                // The first returned page becomes the left side. With three or
                                // more results, only the first two are used.
                                PageGroup pageGroup = new PageGroup(content.get(0));
                                // A spread needs two pages, so a single match is rejected as
                                // invalid pages rather than shown alone.
                                if (content.size() > 1) {
                                    pageGroup.setRight(content.get(1));
                                    if (pageListener != null) {
                                        pageListener.deliverContent(pageGroup);
                                    }
                                } else {
                                    //If we have a single page issue
                                    if (pageListener != null) {
                                        // A single page alone cannot fill a facing spread, so the
                                        // listener receives INVALID_PAGES.
                                        pageListener.failed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                                    }
                                }
                            } else {
                                if (pageListener != null) {
                                    pageListener.failed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                                }
                            }
                        } catch (Exception e) {
                            onPageLoadFailed(e);
                        }
                    }

                    @Override
                    public void failed(ContentException exception) {
                        try {
                            if (pageListener != null) {
                                pageListener.failed(exception);
                            }
                        } catch (Exception e) {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentException.setInternalException(e);
                            ReaderManager.reportError(contentException);
                        }
                    }
                });
            } else {
                if (pageListener != null) {
                    pageListener.failed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(e);
        }
    }

    /**
     * Requests the content of both pages at once and merges each reply into mContent, not into the
     * pageGroup argument. The outer listener is only told once mContent reports that it holds all
     * of its content.
     */
    @Override
    public void getPageContent(PageGroup pageGroup, final IContentManager.IContentListener<SimpleContent<?>> pageContentListener) {
        try {
            //Create a new listener to handle left and right contents
            IContentManager.IContentListener<SimpleContent<?>> leftPageListener = new IContentManager.IContentListener<SimpleContent<?>>() {
                @Override
                public void deliverContent(SimpleContent<?> content) {
                    try {
                        // When addContent returns true, the updated left page is written back
                        // through the content manager, so the content does not have to be fetched
                        // again.
                        if (mContent.addContent(content)) {
                            //Update page content
                            mReaderManager.getContentManager().insertPage(mContent.getLeft(), null);
                        }
                        //If we now have all content, deliver it
                        if (mContent.hasContent()) {
                            // Whichever side arrives last completes the spread, and the listener
                            // receives that side's content, not a combined object.
                            if (pageContentListener != null) {
                                pageContentListener.deliverContent(content);
                            }
                        }
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }

                @Override
                public void failed(ContentException exception) {
                    try {
                        if (pageContentListener != null) {
                            pageContentListener.failed(exception);
                        }
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }
            };
            IContentManager.IContentListener<SimpleContent<?>> rightPageListener = new IContentManager.IContentListener<SimpleContent<?>>() {
                @Override
                public void deliverContent(SimpleContent<?> content) {
                    try {
                        // Same merge as the left listener, but a successful add writes back the
                        // right page.
                        if (mContent.addContent(content)) {
                            //Update page content
                            mReaderManager.getContentManager().insertPage(mContent.getRight(), null);
                        }
                        //If we now have all content, deliver it
                        if (mContent.hasContent()) {
                            if (pageContentListener != null) {
                                pageContentListener.deliverContent(content);
                            }
                        }
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }

                @Override
                public void failed(ContentException exception) {
                    try {
                        if (pageContentListener != null) {
                            pageContentListener.failed(exception);
                        }
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }
            };
            // Both requests go out in parallel and can finish in either order. That is why each
            // listener checks hasContent before delivering.
            if (pageGroup.hasBoth()) {
                mReaderManager.getContentManager().getPageContent(pageGroup.getLeft(), leftPageListener);
                mReaderManager.getContentManager().getPageContent(pageGroup.getRight(), rightPageListener);
            } else {
                if (pageContentListener != null) {
                    pageContentListener.failed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(e);
        }
    }

    /**
     * Replaces the single-page load with the joined spread. A null result from makeDoublePage,
     * from a decryption failure or an exception, is reported as invalid pages.
     */
    @Override
    public void loadPdf(PageGroup content) {
        try {
            PDFDoc pdfDoc = makeDoublePage(content);
            if (pdfDoc != null) {
                // The joined document is stored in the field before the overlay-free load, because
                // later steps such as saveIndividualDPSPage and checkDPSSaveSituation read
                // mPdfDoc.
                mPdfDoc = pdfDoc;
                loadPdf(mPdfDoc);
            } else {
                //Page pair failure
                onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
            }
        } catch (Exception e) {
            onPageLoadFailed(e);
        }
    }

    /**
     * Ignores the orientation and always shows the spread as two facing pages fitted to the view.
     * Errors are reported without stopping the page.
     */
    @Override
    public void updateOrientation() {
        try {
            if (mPdfViewCtrl != null) {
                mPdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
                mPdfViewCtrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.FACING);
                mPdfViewCtrl.setZoom(0);
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }

    /**
     * Runs the base setup first, then puts the overlay counter at its starting stage.
     */
    @Override
    public void setupComponents() {
        super.setupComponents();
        // Set after super.setupComponents so this value wins over whatever the base sets. 4 is the
        // only value above 3, the threshold that lets loadOverlays start.
        overlaySemaphore = 4;
    }

    /**
     * Writes a page rendered into the joined document back into that page's own PDF file, then
     * counts the page off toward the final save of the joined file. The write-back goes through
     * two cache steps: the cached entry is looked up by URL, then added back to the cache. Only
     * after that second success is the page file changed.
     */
    @Override
    protected void saveGeneratedPdf(IContent content, int document) {
        try {
            // document is 1-based, so for a PageGroup, document 1 maps to getPage(0), the left
            // side, and 2 maps to getPage(1), the right. Content that is not a group is taken as
            // the page itself and cast to ReaderPage.
            final ReaderPage page = (ReaderPage) (content instanceof PageGroup ? ((PageGroup) content).getPage(document - 1) : (BaseReaderPage) content);
            // Only normal PDF pages take part. Other pages leave the save counter untouched.
            if (page != null && "normal".equals(page.getPageType()) && "pdf".equals(page.getContentType())) {
                // A page whose overlays are already written skips the file rewrite but still
                // counts off in checkDPSSaveSituation.
                if (!hasWrittenOverlays(page)) {
                    //Cache page to disk
                    mReaderManager.getCacheManager().getCachedObjectByUrl(page.getUrl(), new ICacheManager.CacheDaoListener() {
                        @Override
                        public void success(final CachedObject cachedPage) {
                            try {
                                // The cache lookup is asynchronous, so the fragment is checked
                                // again before any further work.
                                if (usable()) {
                                    Log.d(TAG, "getCachedPage: " + page.getDisplayName());
                                    // The second listener runs after the page is added back to the
                                    // cache. Only then is the page file rewritten.
                                    ICacheManager.CacheDaoListener listener = new ICacheManager.CacheDaoListener() {
                                        @Override
                                        public void success(CachedObject cachedObject) {
                                            Log.d(TAG, "savedGeneratedPdf: " + page.getDisplayName());
                                            try {
                                                if (usable()) {
                                                    if (!hasWrittenOverlays(page)) {
                                                        // hasWrittenOverlays is checked again because
                                                        // another callback may have written this page while
                                                        // the cache work was pending.
                                                        saveIndividualDPSPage(page, document);
                                                        // The page is only marked as written when the file
                                                        // was really rewritten. A missing page file or a
                                                        // failed save leaves it unmarked, so it is tried
                                                        // again later.
                                                        if (mIndividualPageSaved) {
                                                            writeHasWrittenOverlays(page);
                                                        }
                                                    }
                                                    // Counts this page off whether or not it was saved,
                                                    // so the joined document can still be saved when
                                                    // every page has been handled.
                                                    checkDPSSaveSituation();
                                                }
                                            } catch(Exception e) {
                                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                contentException.setInternalException(e);
                                                ReaderManager.reportError(contentException);
                                            }
                                        }

                                        @Override
                                        public void failure(String error) {
                                            try {
                                                onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG), false);
                                            } catch (Exception e) {
                                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                contentException.setInternalException(e);
                                                ReaderManager.reportError(contentException);
                                            }
                                        }
                                    };
                                    // The found cached object is added back to the cache under the
                                    // page's URL, and its success listener starts the page
                                    // rewrite.
                                    mReaderManager.getCacheManager().addToCache(cachedPage, page.getUrl(), listener);
                                }
                            } catch (Exception e) {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentException.setInternalException(e);
                                ReaderManager.reportError(contentException);
                            }
                        }

                        @Override
                        public void failure(String error) {
                            try {
                                onPageLoadFailed(new ContentException(ContentException.Reason.CACHE_ERROR, TAG), false);
                            } catch (Exception e) {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentException.setInternalException(e);
                                ReaderManager.reportError(contentException);
                            }
                        }
                    });
                } else {
                    // An already written page takes the short path and only decrements the save
                    // counter.
                    checkDPSSaveSituation();
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
        }
    }

    /**
     * Replaces the single page inside one side's own PDF file with page startIndex of the joined
     * document. mIndividualPageSaved tells the caller whether the write happened.
     */
    protected void saveIndividualDPSPage(BaseReaderPage page, int startIndex) {
        // Cleared first, so a false value after any early exit or exception means nothing was
        // written.
        mIndividualPageSaved = false;
        boolean mainDocLocked = false;
        try {
            if (usable()) {
                String pagePath = page.getFullPath();
                File file = new File(pagePath);
                // Only an existing page file is rewritten. Nothing new is created here, and a
                // missing file leaves the flag false.
                if (file.exists()) {
                    //Overwrite individual page
                    mPdfViewCtrl.docLock(true);
                    // The viewer's document is locked because the joined document is read from
                    // while pages are copied. The flag makes sure the finally block only unlocks a
                    // lock that was actually taken.
                    mainDocLocked = true;
                    // The page file is opened from its canonical path as a separate document,
                    // apart from the joined one shown in the viewer.
                    PDFDoc cachedDoc = new PDFDoc(file.getCanonicalPath());
                    PageIterator pageItr = cachedDoc.getPageIterator(1);
                    // The old first page is removed before the new one is inserted, so the file
                    // keeps its single page rather than growing.
                    cachedDoc.pageRemove(pageItr);
                    // Copies exactly one page, from startIndex to startIndex, of the joined
                    // document. With single-page sides, document 2 copies the right-hand page.
                    cachedDoc.insertPages(0, mPdfDoc, startIndex, startIndex, PDFDoc.InsertBookmarkMode.NONE, null);
                    // An incremental save appends the change to the existing file at the same
                    // path.
                    cachedDoc.save(page.getFullPath(), SDFDoc.SaveMode.INCREMENTAL, null);
                    mIndividualPageSaved = true;
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        } finally {
            try {
                // Unlocking is skipped when the fragment is no longer usable, and also when the
                // lock was never taken.
                if (usable() && mainDocLocked) {
                    mPdfViewCtrl.docUnlock();
                }
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
    }

    /**
     * Each call counts one page off savePdfSemaphore. Only the call that brings it to exactly 0
     * saves the joined document. For example, a count of 2 goes to 1 on the first call and does
     * nothing, then to 0 on the second, which saves.
     */
    protected void checkDPSSaveSituation() {
        try {
            //Once every pending page has been handled, save the joined document
            savePdfSemaphore--;
            // An exact match is needed: a counter that starts at 0 or has gone below 0 never
            // triggers the save.
            if (savePdfSemaphore == 0) {
                boolean locked = false;
                boolean saved = false;
                try {
                    //Lock
                    mPdfViewCtrl.docLock(true);
                    locked = true;
                    // The joined document is saved incrementally to the spread's own path while
                    // the viewer is locked, so rendering does not read it mid-write.
                    mPdfDoc.save(mContent.getFullPath(), SDFDoc.SaveMode.INCREMENTAL, null);
                    saved = true;
                } catch (Exception e) {
                    onPageLoadFailed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e), false);
                } finally {
                    if (locked) {
                        //Unlock
                        mPdfViewCtrl.docUnlock();
                    }
                }
                //Mark as saved
                if (saved) {
                    // The spread is only marked as written when the save succeeded. A failed save
                    // leaves it unmarked, so the work can happen again.
                    writeHasWrittenOverlays(mContent);
                }
                //Reset doc
                PSThreadManager.getInstance().submitOnUiThread(() -> {
                    try {
                        // The spread is reloaded on the UI thread from its saved path, whether or
                        // not the save worked, so the viewer shows the file on disk.
                        loadPageContent(mContent.getFullPath());
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                });
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Returns the joined two-page document for a spread, or null on failure. Each side is taken
     * from its in-memory ByteContent when that parses, and otherwise from the bytes cached on
     * disk. Both sides are decrypted before merging.
     */
    public PDFDoc makeDoublePage(PageGroup pageGroup) {
        try {
            PDFDoc reconstructedDoc = null;
            //
            //We need to get the left and right sections as 2 BYTE ARRAYS and THEN try to create two PDFDoc objects
            //
            PDFDoc leftDoc = null;
            if (pageGroup.hasLeft()) {
                //Obtain the byte array and use that to create a PDFDoc object
                BaseReaderPage leftPage = pageGroup.getLeft();
                SimpleContent<?> leftContent = leftPage.getPageContent();
                // Content that is not a ByteContent, or bytes the PDF constructor rejects, leave
                // leftDoc null, and the next block falls back to disk.
                if (leftContent instanceof ByteContent) {
                    try {
                        leftDoc = new PDFDoc(((ByteContent) leftContent).getContent());
                    } catch (Exception e) {
                        leftDoc = null;
                    }
                }
                // The disk fallback uses the page's full path and its isFromZip flag. A failure
                // here throws to the outer catch, which returns null.
                if (leftDoc == null) {
                    String leftPath = leftPage.getFullPath();
                    byte[] leftBytes = mReaderManager.getCacheManager().getCachedBytesFromDisk(leftPath, leftPage.isFromZip());
                    leftDoc = new PDFDoc(leftBytes);
                }
            }
            PDFDoc rightDoc = null;
            if (pageGroup.hasRight()) {
                BaseReaderPage rightPage = pageGroup.getRight();
                SimpleContent<?> rightContent = rightPage.getPageContent();
                if (rightContent instanceof ByteContent) {
                    try {
                        rightDoc = new PDFDoc(((ByteContent) rightContent).getContent());
                    } catch (Exception e) {
                        rightDoc = null;
                    }
                }
                if (rightDoc == null) {
                    String rightPath = rightPage.getFullPath();
                    byte[] rightBytes = mReaderManager.getCacheManager().getCachedBytesFromDisk(rightPath, rightPage.isFromZip());
                    rightDoc = new PDFDoc(rightBytes);
                }
            }
            // The joined file name joins the two page file names in the left page's content
            // directory. For example, "/c/" with "p1.pdf" and "p2.pdf" gives "/c/p1.pdf_p2.pdf".
            // Both sides must be present, because this line calls getLeft and getRight without a
            // check.
            String joinedDocPath = pageGroup.getLeft().getContentDir() + pageGroup.getLeft().getFileName() + "_" + pageGroup.getRight().getFileName();
            File joinedDocFile = new File(joinedDocPath);
            boolean leftUnlocked = true, rightUnlocked = true;
            // Each side is decrypted with its own page's edition guid. Unencrypted sides count as
            // unlocked.
            if (pageGroup.getLeft().isEncrypted()) {
                leftUnlocked = decryptPdfDoc(leftDoc, pageGroup.getLeft().getEditionGuid());
            }
            if (pageGroup.getRight().isEncrypted()) {
                rightUnlocked = decryptPdfDoc(rightDoc, pageGroup.getRight().getEditionGuid());
            }
            //Once we have both documents unlocked, we can make either the joined file or use the cached one
            if (leftUnlocked && rightUnlocked) {
                // A joined file from an earlier merge is reused. Only its security handler is
                // started; the freshly decrypted sides are not merged again.
                if (joinedDocFile.exists()) {
                    reconstructedDoc = new PDFDoc(joinedDocFile.getCanonicalPath());
                    // initSecurityHandler is called on the reopened file, which is opened from
                    // disk rather than built from the decrypted sides.
                    reconstructedDoc.initSecurityHandler();
                } else {
                    reconstructedDoc = makeDoublePage(leftDoc, rightDoc, joinedDocFile.getCanonicalPath());
                }
            } else {
                // If either side fails to decrypt, the page load fails, reconstructedDoc stays
                // null and null is returned.
                onPageLoadFailed(new ContentException(ContentException.Reason.DECRYPTION_FAILED, TAG));
            }
            return reconstructedDoc;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Merges two documents into a new one: every page of the left, then every page of the right.
     * For example, with one page each, the left becomes page 1 and the right page 2, which are the
     * page numbers saveGeneratedPdf passes on.
     */
    public PDFDoc makeDoublePage(PDFDoc leftDoc, PDFDoc rightDoc, String mergedFilePath) {
        try {
            PDFDoc joinedDoc = new PDFDoc();
            // All left pages are inserted before page 1 of the empty document, starting the joined
            // page order.
            joinedDoc.insertPages(1, leftDoc, 1, leftDoc.getPageCount(), PDFDoc.InsertBookmarkMode.NONE, null);
            leftDoc.close();
            // The right pages are inserted after the last page, at the page count plus 1, so they
            // follow the left pages in order.
            joinedDoc.insertPages(joinedDoc.getPageCount() + 1, rightDoc, 1, rightDoc.getPageCount(), PDFDoc.InsertBookmarkMode.NONE, null);
            rightDoc.close();
            //Save the merged document so we only have to do this once
            joinedDoc.save(mergedFilePath, SDFDoc.SaveMode.REMOVE_UNUSED, null);
            // The joined document was saved to mergedFilePath with unused objects removed before
            // being returned, so the next makeDoublePage call for the same pair opens that file
            // instead of merging again. Both source documents have already been closed.
            return joinedDoc;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Merges two PDF files by path. A missing file is replaced by a blank one-page document, so
     * the result always has at least one page for each side.
     */
    public PDFDoc makeDoublePage(String leftFilePath, String rightFilePath, String mergedFilePath) {
        try {
            PDFDoc leftDoc = null;
            File leftFile = new File(leftFilePath);
            // An existing file is opened as it is. No security handler is started for it here.
            if (leftFile.exists()) {
                leftDoc = new PDFDoc(leftFilePath);
            } else {
                //Create blank file
                leftDoc = new PDFDoc();
                // The blank document gets its security handler started and one new page appended,
                // so the merge sees a one-page side.
                leftDoc.initSecurityHandler();
                leftDoc.pagePushBack(leftDoc.pageCreate());
            }
            PDFDoc rightDoc = null;
            File rightFile = new File(rightFilePath);
            if (rightFile.exists()) {
                rightDoc = new PDFDoc(rightFilePath);
            } else {
                //Create blank file
                rightDoc = new PDFDoc();
                rightDoc.initSecurityHandler();
                rightDoc.pagePushBack(rightDoc.pageCreate());
            }
            // Hands both documents to the merging overload, which closes them and saves to
            // mergedFilePath. Any exception there is reported and gives null.
            return makeDoublePage(leftDoc, rightDoc, mergedFilePath);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }
}
