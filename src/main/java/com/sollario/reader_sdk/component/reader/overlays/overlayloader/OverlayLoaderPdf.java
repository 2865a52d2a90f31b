/*
 * Turns per-page lists of media objects into PDFTron annotations drawn over a PDF document. load
 * stores a page's objects and starts processList, which queues them and fetches any thumbnail or
 * image; each fetched image is decoded into the image manager's memory cache, and each object
 * counts down a shared counter as it becomes ready. When the page is ready, renderPage moves its
 * queue onto one global render queue, which tryRenderObject drains one object per document lock,
 * re-posting itself through the handler every 100 ms. renderObject turns each object into an
 * invisible Link whose URI is the object's string form, with stamped images, play or close icons,
 * or coloured squares beneath it. Callers must set doc and viewCtrl before load, and isFinished,
 * set by onPause and cancel, stops every stage.
 */
package com.sollario.reader_sdk.component.reader.overlays.overlayloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.images.IImageManager;
import com.sollario.reader_sdk.component.images.PSImageManager;
import com.sollario.reader_sdk.component.listener.RenderingFinishedListener;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.threading.ITask;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.FileManipUtils;
import com.pdftron.common.Matrix2D;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Action;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.ColorPt;
import com.pdftron.pdf.Element;
import com.pdftron.pdf.ElementBuilder;
import com.pdftron.pdf.ElementWriter;
import com.pdftron.pdf.Image;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.Page;
import com.pdftron.pdf.Rect;
import com.pdftron.pdf.annots.Link;
import com.pdftron.pdf.annots.RubberStamp;
import com.pdftron.pdf.annots.Square;
import com.pdftron.sdf.Obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class responsible for all overlay drawing operations Contains the pdf object for this page with
 * all annotations
 */
public class OverlayLoaderPdf implements IOverlayLoader {

    private static final String TAG = "PS_" + "OverlayLoaderPdf";

    /**
     * Objects that renderObject has finished with, grouped by their page number; entries are added
     * under this list's own lock and passed to onMediaObjectServed. cancel does not clear it.
     */
    protected final SparseArray<ArrayList<MediaObject>> adServeList = new SparseArray<>();
    /**
     * Page number mapped to the object list given to add or load; processList reads only the entry
     * for pnum, and cancel clears it.
     */
    protected final SparseArray<List<MediaObject>> objectMap = new SparseArray<>();
    /**
     * Per-page FIFO built by processList in the objects' original order; renderPage empties it
     * into objectRenderQueue once the page is ready.
     */
    protected final SparseArray<LinkedList<MediaObject>> objectQueues = new SparseArray<>();
    /**
     * Single queue shared by all pages; tryRenderObject removes at most one object per call, so
     * objects from several pages are rendered in the order their pages became ready.
     */
    protected final LinkedList<MediaObject> objectRenderQueue = new LinkedList<>();
    /**
     * Tasks that cancel asks PSThreadManager to cancel before it clears the list.
     */
    private final List<ITask> mRunnables = new ArrayList<>();
    public String customColour = "#000000";
    public String customTransparency = "";
    public SparseArray<String> titleList = new SparseArray<>();
    /**
     * tryRenderObject and renderObject both return early while this is null, and cancel always
     * sets it back to null, so it must be assigned again before the loader is reused.
     */
    public PDFViewCtrl viewCtrl;
    /**
     * Target document, locked for the duration of each single-object render. processList,
     * renderPage and tryRenderObject do nothing while it is null, and cancel sets it to null in
     * its finally block.
     */
    public PDFDoc doc;
    /**
     * Runs the 100 ms re-post loop in tryRenderObject; without a handler only one queued object is
     * rendered per renderPage call. cancel removes all its pending callbacks and messages.
     */
    public Handler handler;
    /**
     * Notified from tryRenderObject each time it finds the render queue empty, which includes
     * loading a page that has no objects.
     */
    public RenderingFinishedListener renderingFinishedListener;

    protected Context context;
    /**
     * Checked at the start of every stage and inside the download callbacks. cancel runs its
     * cleanup only while this is false, so calling onPause before cancel makes cancel skip
     * clearing the queues and unlocking, though its finally block still drops doc and viewCtrl.
     */
    protected boolean isFinished = false;
    /**
     * Page currently being loaded. Callbacks read it when they fire, not when they were requested,
     * so a load for another page in the meantime changes which page they mark and render.
     */
    protected int pnum = 1;

    /**
     * Maps a tracking value to true once an object's link has been created; tryRenderObject skips
     * any object whose tracking is already flagged, so a second object with the same tracking is
     * not drawn. Only onDestroy clears it.
     */
    protected HashMap<String, Boolean> renderFlags = new HashMap<>();
    /**
     * Set while the render queue has work; the next time the queue is found empty it triggers one
     * view refresh on the UI thread and is reset.
     */
    protected boolean renderInProgress = false;
    /**
     * Resource flag read once in the constructor; when set, getColor ignores the requested colour.
     */
    protected boolean useRedLinks = false;
    /**
     * Countdown shared by all objects of the page being processed; processList seeds it and
     * isReadyToRender decrements it.
     */
    protected int semiphoreCheck = 0;

    /**
     * Stays null unless the reader's image manager is a PSImageManager; attemptBitmapDecode and
     * renderObject both dereference it, and a NullPointerException there is caught and reported.
     */
    private PSImageManager mImageManager;

    /**
     * Any failure, such as a missing boolean resource, is reported through ReaderManager rather
     * than thrown, leaving useRedLinks false and mImageManager possibly null.
     */
    public OverlayLoaderPdf(Context context) {
        try {
            this.context = context;
            if (context != null) {
                useRedLinks = context.getResources().getBoolean(R.bool.mediaObjects_useRedLinks);
            }

            //Obtain an instance of our image manager
            IImageManager iImageManager = ReaderManager.getInstance().getImageManager();
            if (iImageManager instanceof PSImageManager) {
                mImageManager = (PSImageManager) iImageManager;
            }
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Wraps a PDF image in a form XObject that can serve as an annotation appearance. The image
     * element is written with an identity matrix and its own bounding box becomes the form's BBox,
     * so the annotation using it maps that box onto its own rectangle. Returns null for a null doc
     * or on any error, after reporting it.
     */
    protected static Obj createImageAppearance(PDFDoc doc, Image image) {
        if (doc != null) {
            try {
                final ElementBuilder eb = new ElementBuilder();
                final ElementWriter ew = new ElementWriter();
                ew.begin(doc);

                final Element img = eb.createImage(image, new Matrix2D());
                final Rect rect = img.getBBox();
                img.getGState().setFillOpacity(1.0);

                ew.writeElement(img);
                final Obj imgApp = ew.end();

                // destroy releases the builder and writer once end has produced the stream; the
                // returned Obj stays in use afterwards.
                ew.destroy();
                eb.destroy();

                // A BBox and the Subtype Form are what make the stream a form XObject under the
                // PDF specification.
                imgApp.putRect("BBox", rect.getX1(), rect.getY1(), rect.getX2(), rect.getY2());
                imgApp.putName("Subtype", "Form");

                return imgApp;
            } catch (PDFNetException exPDF) {
                ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentEx.setInternalException(exPDF);
                ReaderManager.reportError(contentEx);

                return null;
            } catch (Exception ex) {
                ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentEx.setInternalException(ex);
                ReaderManager.reportError(contentEx);
            }
        }
        return null;
    }

    /**
     * Returns a mutable ARGB_8888 copy in which every pixel exactly equal to bgcolor becomes 0,
     * fully transparent. Only exact matches change: with bgcolor Color.WHITE (0xFFFFFFFF), an
     * off-white pixel such as 0xFFFEFEFE stays opaque. Pixels are read from the source as ARGB
     * ints, so its own config does not matter. A null bitmap or failed copy is reported and yields
     * null, which renderObject answers by drawing a styled link instead.
     */
    protected static Bitmap eraseBG(Bitmap bitmap, int bgcolor) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Create new bitmap. use copy to keep settings of original bitmap
            Bitmap bitmapResult = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bitmapResult.setHasAlpha(true);

            // One int per pixel, so a 1000 x 1000 bitmap needs a 4 MB buffer on top of both
            // bitmaps.
            int[] pixels = new int[width * height];

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            for (int i = 0; i < width * height; i++) {
                int c = pixels[i];
                if (c == bgcolor) {
                    pixels[i] = 0; // make matching pixels fully transparent
                }
            }

            bitmapResult.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmapResult;
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
            return null;
        }
    }

    /**
     * Only clears the finished flag; it does not restart rendering itself, so queued objects move
     * again only when renderPage or tryRenderObject is next called.
     */
    @Override
    public void onResume() {
        try {
            isFinished = false;
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Stops every stage at its next check; queues and pending downloads are left in place.
     */
    @Override
    public void onPause() {
        try {
            isFinished = true;
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Order matters: the flag is set first so callbacks still in flight return early, then handler
     * callbacks are removed to end the 100 ms loop, tasks are cancelled, all three queues are
     * cleared and the document lock is released. A PDFNetException raised by unlock drops the doc
     * reference; any other PDFNetException is ignored without being reported.
     */
    @Override
    public void cancel() {
        try {
            if (!isFinished) {
                isFinished = true;
                renderInProgress = false;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (PSThreadManager.getInstance() != null) {
                    for (ITask t : mRunnables) {
                        PSThreadManager.getInstance().cancelTask(t);
                    }
                    mRunnables.clear();
                }
                objectMap.clear();
                objectQueues.clear();
                objectRenderQueue.clear();
                if (doc != null) {
                    doc.unlock();
                }
            }
        } catch (PDFNetException exPDF) {
            if (exPDF.getFunction().equals("unlock")) doc = null;
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        } finally {
            // The finally block runs on every call, even when the loader was already finished, so
            // doc and viewCtrl are always left null.
            if (doc != null) {
                doc = null;
            }
            if (viewCtrl != null) {
                viewCtrl = null;
            }
        }
    }

    /**
     * Full teardown: after cancel, renderFlags is emptied and context is set to null, so
     * renderObject returns early from then on.
     */
    @Override
    public void onDestroy() {
        cancel();
        try {
            if (renderFlags != null) {
                renderFlags.clear();
            }
            if (context != null) {
                context = null;
            }
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Only stores the list; no download or render starts. A later load for the same page replaces
     * it with its own list.
     */
    @Override
    public void add(int page, List<MediaObject> objects) {
        try {
            objectMap.put(page, objects);
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Replaces the page's list, makes that page current in pnum and processes it immediately.
     */
    @Override
    public void load(int page, List<MediaObject> objects) {
        try {
            objectMap.put(page, objects);
            pnum = page;
            processList();
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Returns early when finished or without a doc. An empty list goes straight to renderPage,
     * which just runs tryRenderObject to finish any earlier queue and notify the listener.
     * Otherwise every object is queued, audio and non-image objects are marked ready at once, and
     * image objects fetch their picture; the page renders when the last readiness call brings the
     * countdown to zero. Example with LINK, IMAGE and VIMEO: the count starts at 3, the LINK drops
     * it to 2, the image download to 1, and the Vimeo thumbnail to 0, which triggers renderPage.
     */
    protected void processList() {
        try {
            if (isFinished || doc == null) {
                return;
            }
            synchronized (objectMap) {
                if (objectMap.get(pnum) != null) {
                    final List<MediaObject> objects = objectMap.get(pnum);
                    if (objects.size() == 0) {
                        renderPage(pnum);
                    } else {
                        String url;
                        String target;
                        String videoId;

                        // A fresh queue replaces any earlier one for this page, so objects left
                        // from a previous load of the same page are dropped.
                        objectQueues.put(pnum, new LinkedList<>());
                        // Seeds the countdown used by isReadyToRender with the number of objects
                        // on this page. Each object decrements it once when it becomes ready.
                        semiphoreCheck = objects.size();
                        final LinkedList<MediaObject> list = objectQueues.get(pnum);
                        for (final MediaObject object : objects) {
                            list.add(object);

                            if (objectHasImage(object) && !"AUDIO".equalsIgnoreCase(object.getMediaType())) {

                                // The endpoint manager supplies the media file location; when it
                                // returns null the url is null, and unless the type is VIDEO or
                                // VIMEO that null is what downloadBitmap receives.
                                Uri mediaUri = ReaderManager.getInstance().getEndpointManager().getMediaFileEndpoint(object);
                                //Check for errors
                                url = (mediaUri != null) ? mediaUri.toString() : null;

                                if (!isFinished) {
                                    // Video objects are stamped with a JPEG thumbnail. A blank or
                                    // "none" target uses a fixed key string instead of a URL;
                                    // otherwise the thumbnail address is built from the id
                                    // extracted out of a YouTube link.
                                    if ("VIDEO".equalsIgnoreCase(object.getMediaType())) {
                                        target = object.getTarget();
                                        object.setFileExt("jpg");
                                        if (TextUtils.isEmpty(target) || "none".equalsIgnoreCase(target)) {
                                            //NoYoutube link
                                            url = "videoPlaceHolderImage";
                                        } else {
                                            videoId = "";
                                            if (target.contains("youtube")) {
                                                videoId = PSUtils.getVideoIdFromYoutubeLink(object.getTarget());
                                            }
                                            url = "https://img.youtube.com/vi/" + videoId + "/0.jpg";
                                        }
                                    } else if ("VIMEO".equalsIgnoreCase(object.getMediaType())) {
                                        // Vimeo thumbnails come from a JSON feed. The async flag
                                        // stops the direct download below, and the feed callback
                                        // downloads the thumbnail URL instead. A failed feed marks
                                        // the object ready without a thumbnail.
                                        object.setDownloadedAsync(true);
                                        ReaderManager.getInstance().getContentManager().getFeed("https://vimeo.com/api/v2/video/" + object.getTarget() + ".json", new IContentManager.IContentListener<Feed>() {
                                            @Override
                                            public void deliverContent(Feed feed) {
                                                boolean started = false;
                                                if (feed != null) {
                                                    try {
                                                        String jsonStr = FileManipUtils.loadFileAsString(context, feed.getFullPath());
                                                        if (!TextUtils.isEmpty(jsonStr)) {
                                                            JSONArray array = new JSONArray(jsonStr);
                                                            // Only the first array entry is read. An empty array
                                                            // makes optJSONObject return null, the resulting
                                                            // exception is reported, and since started stays
                                                            // false the object is still marked ready through
                                                            // failed.
                                                            JSONObject obj = array.optJSONObject(0);
                                                            String thumbUrl = obj.optString("thumbnail_large");
                                                            downloadBitmap(thumbUrl, object, objects);
                                                            started = true;
                                                        }
                                                    } catch (Exception e) {
                                                        ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                        ex.setInternalException(e);
                                                        ReaderManager.reportError(ex);
                                                    }
                                                }
                                                if (!started) {
                                                    failed(null);
                                                }
                                            }

                                            @Override
                                            public void failed(ContentException exception) {
                                                object.setReadyToRender(true);
                                                if (isReadyToRender(objects)) {
                                                    renderPage(pnum);
                                                }
                                            }
                                        });
                                    }

                                    // Every non-Vimeo image object starts its download here with
                                    // the url chosen above.
                                    if (!object.isDownloadedAsync()) {
                                        downloadBitmap(url, object, objects);
                                    }
                                }
                            } else {
                                // Objects without an image, and audio objects, need no download,
                                // so they count down immediately; the last of them can trigger
                                // rendering while this loop is still running.
                                object.setPageNumber(pnum);
                                object.setReadyToRender(true);
                                if (isReadyToRender(objects)) {
                                    renderPage(pnum);
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Whichever callback fires, the object is marked ready, so one bad image cannot block the
     * page. Both paths consume one count from semiphoreCheck through isReadyToRender.
     */
    protected void downloadBitmap(final String url, final MediaObject object, final List<MediaObject> objects) {

        // The delivered content's URL becomes both the object's bitmap file and the memory-cache
        // key, the same key renderObject later reads back. The object is marked ready before
        // decoding, so an image that fails to decode still counts and renderObject falls back to
        // drawing a styled link. Once finished, deliveries are ignored and do not count down.
        ReaderManager.getInstance().getContentManager().getImage(url, new IContentManager.IContentListener<ByteContent>() {
            @Override
            public void deliverContent(ByteContent byteContent) {
                try {
                    if (isFinished) return;
                    if (object != null) {
                        object.setPageNumber(pnum);
                        object.setBitmapFile(byteContent.getUrl());
                        object.setReadyToRender(true);
                        attemptBitmapDecode(byteContent.getContent(), object.getBitmapFile());

                        boolean allReady = isReadyToRender(objects);

                        if (allReady) {
                            renderPage(pnum);
                        }
                    }
                } catch (Exception ex) {
                    ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentEx.setInternalException(ex);
                    ReaderManager.reportError(contentEx);
                }
            }

            // A failed download is reported and still counts down, so the page renders with this
            // object drawn as a styled link. Unlike deliverContent it does not check isFinished;
            // renderPage does that check.
            @Override
            public void failed(ContentException exception) {
                try {
                    ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentEx.setInternalException(exception);
                    ReaderManager.reportError(contentEx);
                    object.setReadyToRender(true);
                    if (isReadyToRender(objects)) {
                        renderPage(pnum);
                    }

                } catch (Exception ex) {
                    ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentEx.setInternalException(ex);
                    ReaderManager.reportError(contentEx);
                }
            }
        });
    }


    /**
     * Attempt to decode the bitmap and cache it in memory
     *
     * @param bytes byte set to decode
     * @param key   memory cache key for the decoded bitmap
     */
    private Bitmap attemptBitmapDecode(byte[] bytes, String key) {
        // inScaled false keeps the decoded bitmap at its encoded pixel size, ignoring screen
        // density. A null byte array or a failed decode leaves nothing in the cache, so
        // renderObject draws a link instead.
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inDither = true;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap != null) {
                mImageManager.addToMemCache(key, bitmap);
            }
            return bitmap;
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
            return null;
        }
    }

    /**
     * Must be called exactly once per object becoming ready, because every call decrements the
     * countdown even when it returns false. It returns true only when the count reaches exactly
     * zero and every object in the list is flagged ready. Example: two objects seed the count with
     * 2; the first ready call leaves 1 and returns false, the second leaves 0, finds both flagged
     * and returns true.
     */
    protected boolean isReadyToRender(List<MediaObject> objects) {
        boolean ready = true;
        semiphoreCheck--;
        try {
            for (MediaObject obj : objects) {
                if (!obj.isReadyToRender()) {
                    ready = false;
                }
            }

            if (semiphoreCheck != 0) return false;
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
        return ready;
    }

    /**
     * Moves this page's queued objects, in order, onto the shared render queue and starts the
     * render loop. Both queue locks are held during the move so two callbacks cannot move queues
     * at the same time; a page with no queue only starts the loop. Setting isFinished mid-move
     * leaves the rest of the page's queue in place.
     */
    @Override
    public void renderPage(int pnum) {
        try {
            if (isFinished || doc == null) {
                return;
            }
            synchronized (objectQueues) {
                final LinkedList<MediaObject> list = objectQueues.get(pnum);
                synchronized (objectRenderQueue) {
                    if (list != null) {
                        while (list.size() > 0 && !isFinished) {
                            if (!isFinished) {
                                objectRenderQueue.add(list.removeFirst());
                            }
                        }
                    }
                    tryRenderObject();
                }
            }
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Renders at most one object per call while holding this instance's lock. tryLock does not
     * wait: if another thread holds the document, nothing is removed and the same object is tried
     * on the next pass 100 ms later. With three objects queued and a handler set, calls render A,
     * B and C about 100 ms apart, and the fourth call finds the queue empty, refreshes the view
     * and notifies the listener.
     */
    protected synchronized void tryRenderObject() {
        try {
            if (isFinished || doc == null || viewCtrl == null) {
                return;
            }

            if (objectRenderQueue.size() > 0) {
                renderInProgress = true;
                if (doc.tryLock()) {
                    final MediaObject mediaObject = objectRenderQueue.removeFirst();
                    Boolean bobj = renderFlags.get(mediaObject.getTracking());
                    if (bobj == null || !bobj) {
                        renderObject(mediaObject);
                    }
                    doc.unlock(); // PDFDoc::Lock() can also be unlocked by calling PDFDoc::Unlock()
                }
                if (handler != null) {
                    // Re-posting continues on the handler's thread until a pass finds the queue
                    // empty; without a handler the loop stops after this object.
                    handler.postDelayed(this::tryRenderObject, 100);
                }
            } else {
                if (renderInProgress) {
                    // The view is refreshed on the UI thread because PDFViewCtrl is an Android
                    // view; update makes it redraw with the new annotations and waitForRendering
                    // waits for that redraw to finish.
                    Runnable r = () -> {
                        try {
                            if (!isFinished && viewCtrl != null) {
                                viewCtrl.update();
                                viewCtrl.waitForRendering();
                            }
                        } catch (Exception ex) {
                            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentEx.setInternalException(ex);
                            ReaderManager.reportError(contentEx);
                        }
                    };
                    PSThreadManager.getInstance().submitOnUiThread(r);
                    renderInProgress = false;
                }
                if (renderingFinishedListener != null) {
                    renderingFinishedListener.renderingFinished();
                }
            }
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Object geometry is in percent of the page with y measured from the top, while PDF
     * coordinates start at the bottom-left, so the bottom edge is (100 - (y + height)) percent of
     * the page height. Example on a 600 x 800 page with x 10, y 20, width 50, height 25: left 60,
     * bottom 55 * 8 = 440, width 300, height 200, top 640, giving the rectangle 60,440 to 360,640.
     */
    @Override
    public void renderObject(final MediaObject object) {
        try {
            if (isFinished || doc == null || viewCtrl == null || context == null) {
                return;
            }
            int pageNum = object.getPageNumber();
            Page page = doc.getPage(pageNum);
            if (page == null || !page.isValid()) {
                return;
            }

            //Setup drawable link
            final double pageWidth = page.getPageWidth();
            final double pageHeight = page.getPageHeight();
            final double left = (object.getX() * (pageWidth / 100));
            final double bottom = (100 - (object.getY() + object.getHeight())) * (pageHeight / 100);
            final double width = object.getWidth() * (pageWidth / 100);
            final double height = object.getHeight() * (pageHeight / 100);
            final double top = bottom + height;

            //Create the link
            final Rect rectLink = new Rect(left, bottom, left + width, top);
            // The link's action carries the object's full string form rather than a web address;
            // the close link below builds its own from a clone parsed back from the same string.
            Action action = Action.createURI(doc, object.toString());
            if (action.isValid() && doc != null) {
                Link link = Link.create(doc, rectLink, action);
                if (link.isValid()) {
                    // No highlight on tap, and with the zero border width set below, the link
                    // itself is invisible; whatever shows comes from the stamps and squares.
                    link.setHighlightingMode(Link.e_none);
                    boolean isImg = objectHasImage(object);

                    Link videoCloseLink = null;
                    if (isImg) {
                        if (!TextUtils.isEmpty(object.getBitmapFile())) {
                            final Bitmap bitmap = mImageManager.getBitmapFromMemCache(object.getBitmapFile());
                            if (bitmap != null) {
                                // Only OLINK images get their white background erased; if erasing
                                // fails, or the bitmap is not in the cache, a styled link
                                // rectangle is drawn instead of the image.
                                final Bitmap backgroundBitmap = ("OLINK".equalsIgnoreCase(object.getMediaType())) ? eraseBG(bitmap, Color.WHITE) : bitmap;
                                if (backgroundBitmap != null) {
                                    drawBitmapOnPDF(backgroundBitmap, rectLink, page, object.getTarget());
                                } else {
                                    renderLink(object, page, rectLink);
                                }
                            } else {
                                //Fall back to draw link
                                renderLink(object, page, rectLink);
                            }
                        } else {
                            //Fall back to draw link
                            renderLink(object, page, rectLink);
                        }

                        // Default play icon, used for VIDEO, OVIDEO and AUDIO; unless the target
                        // contains youtube, IMAGE, OGALLERY and OLINK match no case below and get
                        // no overlay.
                        int playIcon = R.drawable.ic_reader_play;

                        Bitmap videoPlayOverlay = null;
                        Bitmap videoCloseBtn = null;

                        // The close button is drawn only for YouTube targets. It needs a non-null
                        // target; a null target is treated as not YouTube.
                        if (object.getTarget() != null && object.getTarget().contains("youtube")) {
                            videoPlayOverlay = BitmapFactory.decodeResource(context.getResources(), R.drawable.youtube_play);
                            videoCloseBtn = BitmapFactory.decodeResource(context.getResources(), R.drawable.video_close);
                        } else {
                            switch (object.getMediaType()) {
                                case "VIMEO":
                                    playIcon = R.drawable.vimeo_play;
                                    videoPlayOverlay = BitmapFactory.decodeResource(context.getResources(), playIcon);
                                    break;
                                case "VIDEO":
                                case "OVIDEO":
                                case "AUDIO":
                                    videoPlayOverlay = BitmapFactory.decodeResource(context.getResources(), playIcon);
                                    break;
                            }
                        }

                        // Icons are centred in the object's rectangle and sized as pixels divided
                        // by screen density, used directly as page units. Example with density 2
                        // and a 96 x 96 pixel icon in the rectangle above: 48 x 48 units, left 60
                        // + (300 - 48) / 2 = 186, bottom 440 + (200 - 48) / 2 = 516.
                        if (videoPlayOverlay != null) {
                            final double scale = context.getResources().getDisplayMetrics().density;
                            final double buttonWidth = videoPlayOverlay.getWidth() / scale;
                            final double buttonHeight = videoPlayOverlay.getHeight() / scale;
                            final double butLeft = left + ((width - buttonWidth) / 2);
                            final double butBottom = bottom + ((height - buttonHeight) / 2);
                            final double butRight = butLeft + buttonWidth;
                            final double butTop = butBottom + buttonHeight;
                            final Rect videoRect = new Rect(butLeft, butBottom, butRight, butTop);
                            drawBitmapOnPDF(videoPlayOverlay, videoRect, page, object.getTarget());


                            if (videoCloseBtn != null) {
                                //Cross button
                                final double closeWidth = videoCloseBtn.getWidth() / scale;
                                double vclBottom = videoCloseBtn.getHeight() / scale;
                                final double vclRight = vclBottom / 2.5; //Scale down height and width
                                vclBottom = top - vclRight;

                                final double vclLeft = left;
                                final double vclTop = top;
                                final double butWidth = (closeWidth / 3);
                                final Rect videoCloseRect = new Rect(vclLeft, vclTop, vclLeft + butWidth, vclBottom);
                                drawBitmapOnPDF(videoCloseBtn, videoCloseRect, page, object.getTarget());

                                //Create the link
                                MediaObject cloneMediaObject = MediaObject.fromString(object.toString());
                                if (cloneMediaObject != null) {
                                    cloneMediaObject.setMediaType("VIDEOCLOSE");
                                    cloneMediaObject.setX(vclLeft);
                                    cloneMediaObject.setY(bottom);
                                    cloneMediaObject.setWidth(width);
                                    cloneMediaObject.setHeight(height);
                                    Action cloneAction = Action.createURI(doc, cloneMediaObject.toString());
                                    videoCloseLink = Link.create(doc, videoCloseRect, cloneAction);
                                    // The links and stamps drawn for one object all use its target
                                    // as their unique ID.
                                    videoCloseLink.setUniqueID(object.getTarget());
                                    page.annotPushBack(videoCloseLink);
                                }
                            }
                        }
                    } else if ("LINK".equalsIgnoreCase(object.getMediaType())) {
                        renderLink(object, page, rectLink);
                    }


                    // Zero border width keeps the link's default border from being drawn.
                    Annot.BorderStyle selectAnnotBS = link.getBorderStyle();
                    selectAnnotBS.setWidth(0.0);
                    link.setBorderStyle(selectAnnotBS);


                    // The link is appended last so it lies above the stamps and squares already
                    // added for this object, since annotations later in a page's list are drawn on
                    // top.
                    if (page.isValid() && doc != null && viewCtrl != null) {
                        page.annotPushBack(link);
                        if (videoCloseLink != null) {
                            page.annotPushBack(videoCloseLink);
                        }
                    }
                }

                // Flagged whenever the URI action is valid, even if the link itself turned out
                // invalid, so tryRenderObject will not render this tracking value again.
                renderFlags.put(object.getTracking(), true);
            }

            // Objects processed after cancel are not recorded as served and not passed to the
            // hook.
            if (isFinished) {
                return;
            }

            // Served objects are grouped by their page number, and the hook runs while the list
            // lock is held, so a slow hook delays other renders reaching this point.
            synchronized (adServeList) {
                ArrayList<MediaObject> list = adServeList.get(object.getPageNumber());
                if (list == null) {
                    list = new ArrayList<>();
                    adServeList.put(object.getPageNumber(), list);
                }
                list.add(object);
                onMediaObjectServed(this.context, object);
            }
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Draws the object's background and border as Square annotations in the link rectangle, with
     * alpha strings defaulting to 0 when empty. Equal alphas above 0 give one square with fill,
     * border and that opacity, whatever hasBorder says; different alphas give a fill square when
     * bgAlpha is above 0 and a separate border square when borderAlpha is above 0 and hasBorder is
     * true. Example: bgAlpha "0.5" and an empty borderAlpha differ, so only a half-opaque fill is
     * drawn. A non-numeric alpha throws, is reported and nothing is drawn.
     */
    private void renderLink(MediaObject obj, Page page, Rect rectLink) {
        try {
            double borderAlpha = 0.0;
            if (!TextUtils.isEmpty(obj.getBorderAlpha())) {
                borderAlpha = Double.parseDouble(obj.getBorderAlpha());
            }

            double bgAlpha = 0.0;
            if (!TextUtils.isEmpty(obj.getBgAlpha())) {
                bgAlpha = Double.parseDouble(obj.getBgAlpha());
            }
            ColorPt bgColor = getColor(obj.getBgColour());
            ColorPt borderColor = getColor(obj.getBorderColour());

            if (bgAlpha == borderAlpha) {
                if (bgAlpha > 0) {
                    if (doc != null && viewCtrl != null) {
                        Square squareBg = Square.create(doc, rectLink);
                        if (squareBg.isValid()) {
                            // The 3 gives the number of colour components, here RGB.
                            squareBg.setInteriorColor(bgColor, 3);
                            squareBg.setColor(borderColor, 3);
                            squareBg.setOpacity(bgAlpha);
                            if (page.isValid()) {
                                page.annotPushBack(squareBg);
                            }
                        }
                    }
                }
            } else {
                if (bgAlpha > 0) {
                    if (doc != null && viewCtrl != null) {
                        Square squareBg = Square.create(doc, rectLink);
                        if (squareBg.isValid()) {
                            squareBg.setInteriorColor(bgColor, 3);
                            squareBg.setOpacity(bgAlpha);
                            if (page.isValid()) {
                                page.annotPushBack(squareBg);
                            }
                        }
                    }
                }

                if (borderAlpha > 0 && obj.hasBorder()) {
                    if (doc != null && viewCtrl != null) {
                        Square squareBg = Square.create(doc, rectLink);
                        if (squareBg.isValid()) {
                            squareBg.setColor(borderColor, 3);
                            squareBg.setOpacity(borderAlpha);
                            if (page.isValid()) {
                                page.annotPushBack(squareBg);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }

    /**
     * Converts the bitmap to a PDF image, wraps it in a form appearance and attaches it to a
     * RubberStamp covering rect, so the image is scaled to that rectangle. If no appearance can be
     * built, nothing is added to the page.
     */
    protected void drawBitmapOnPDF(final Bitmap bitmap, Rect rect, Page page, String target) {
        try {
            if (doc != null) {
                Image img = Image.create(doc, bitmap);
                if (img != null) {
                    final Obj imgObj = createImageAppearance(doc, img);
                    if (imgObj != null) {
                        RubberStamp stamp = RubberStamp.create(doc, rect);
                        stamp.setAppearance(imgObj);
                        stamp.setUniqueID(target);
                        page.annotPushBack(stamp);
                    }
                }
            }
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
    }


    /**
     * Converts a hex colour string into PDF RGB components in the 0 to 1 range. When red links are
     * enabled every colour becomes 0.7, 0, 0. Short strings are padded with leading zeros to six
     * characters and a # is added if missing, so "FF" becomes #0000FF, pure blue. A null colour
     * returns null; an unparsable one is reported and returns null.
     */
    protected ColorPt getColor(String colour) {
        try {
            int r, g, b;
            double red, green, blue;
            if (context != null && useRedLinks) {
                return new ColorPt(0.7, 0.0, 0.0);
            }
            if (colour != null) {
                StringBuilder colourBuilder = new StringBuilder(colour);
                while (colourBuilder.length() < 6) {
                    colourBuilder.insert(0, "0");
                }
                colour = colourBuilder.toString();

                final String prefix = (colour.startsWith("#")) ? "" : "#";
                int colorInt = Color.parseColor(prefix + colour);
                r = Color.red(colorInt);
                g = Color.green(colorInt);
                b = Color.blue(colorInt);

                // Each 8-bit channel is divided by 255, so 0x80, that is 128, becomes about 0.502;
                // any alpha byte in an eight-digit colour is dropped.
                red = r / 255.0;
                green = g / 255.0;
                blue = b / 255.0;

                return new ColorPt(red, green, blue);
            }
        } catch (Exception ex) {
            ContentException contentEx = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentEx.setInternalException(ex);
            ReaderManager.reportError(contentEx);
        }
        return null;
    }

    /**
     * Media types are matched exactly, including case, unlike the equalsIgnoreCase checks
     * elsewhere. A null media type makes the string switch throw NullPointerException, which
     * processList and renderObject catch and report.
     */
    protected boolean objectHasImage(MediaObject object) {
        switch (object.getMediaType()) {
            case "IMAGE":
            case "OGALLERY":
            case "OLINK":
            case "VIDEO":
            case "OVIDEO":
            case "AUDIO":
            case "VIMEO":
                return true;
        }

        return false;
    }

    // Hook called after a media object has been rendered on its page
    public static void onMediaObjectServed(Context context, MediaObject object) {
    }
}
