// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// callers (PdfPageFragment and the PSPdf*Fragment classes, OverlayLoaderPdf, PSToolManager). The view shows each
// page of its document as a plain white page (content is not rendered) with the filled rectangles (Square
// annotations) put on it, laid out by the page view and presentation modes and zoomed by pinch within the zoom
// limits. Taps, double taps, drags and pinches reach the ToolManager; a tap on a link annotation hands its action
// to ActionUtils. As no licence key is valid here (see PDFNet), every page is marked as shown in demo mode.
package com.pdftron.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.annots.Link;
import com.pdftron.pdf.annots.Square;
import com.pdftron.pdf.tools.ToolManager;
import com.pdftron.pdf.utils.ActionUtils;

import java.util.ArrayList;
import java.util.List;

public class PDFViewCtrl extends ViewGroup {
    private final List<DocumentLoadListener> loadListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PDFDoc doc;
    private ToolManager toolManager;
    private PageViewMode pageViewMode = PageViewMode.FIT_PAGE;
    private PagePresentationMode presentationMode = PagePresentationMode.SINGLE;
    private double minZoom = 1.0, maxZoom = 20.0;
    /** Zoom relative to the fit of the page view mode. */
    private double relativeZoom = 1.0;
    private int backgroundColor = Color.LTGRAY;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public PDFViewCtrl(Context context) {
        this(context, null);
    }

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PDFViewCtrl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Link link = linkAt(e.getX(), e.getY());
                if (link != null) {
                    ActionUtils.getInstance().executeAction(new ActionParameter(link.getAction()), PDFViewCtrl.this);
                }
                if (toolManager != null) {
                    toolManager.onPostSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (toolManager != null) {
                    toolManager.onDoubleTapEnd(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return toolManager != null && toolManager.onMove(e1, e2, distanceX, distanceY);
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                if (toolManager != null) {
                    toolManager.onScaleBegin(d.getFocusX(), d.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                relativeZoom = Math.max(minZoom, Math.min(maxZoom, relativeZoom * d.getScaleFactor()));
                invalidate();
                if (toolManager != null) {
                    toolManager.onScale(d.getFocusX(), d.getFocusY());
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                if (toolManager != null) {
                    toolManager.onScaleEnd(d.getFocusX(), d.getFocusY());
                }
            }
        });
    }

    /** Shows the document and then tells the load listeners, once the view has been laid out. */
    public void setDoc(PDFDoc doc) throws PDFNetException {
        if (doc == null) {
            throw new PDFNetException("setDoc", "no document");
        }
        this.doc = doc;
        relativeZoom = 1.0;
        requestLayout();
        invalidate();
        post(() -> {
            for (DocumentLoadListener listener : new ArrayList<>(loadListeners)) {
                listener.onDocumentLoaded();
            }
        });
    }

    public void closeDoc() {
        doc = null;
        invalidate();
    }

    public void addDocumentLoadListener(DocumentLoadListener listener) {
        loadListeners.add(listener);
    }

    public void removeDocumentLoadListener(DocumentLoadListener listener) {
        loadListeners.remove(listener);
    }

    public void setPageViewMode(PageViewMode mode) {
        pageViewMode = mode;
        invalidate();
    }

    public void setPagePresentationMode(PagePresentationMode mode) {
        presentationMode = mode;
        invalidate();
    }

    public void setZoomLimits(ZoomLimitMode mode, double min, double max) {
        minZoom = min;
        maxZoom = max;
        relativeZoom = Math.max(minZoom, Math.min(maxZoom, relativeZoom));
    }

    /** Screen pixels per PDF unit. */
    public double getZoom() {
        return fitScale() * relativeZoom;
    }

    /** A zoom of 0 or less goes back to the fit of the page view mode. */
    public boolean setZoom(double zoom) {
        double fit = fitScale();
        relativeZoom = zoom <= 0 || fit <= 0 ? 1.0 : Math.max(minZoom, Math.min(maxZoom, zoom / fit));
        invalidate();
        return true;
    }

    /** The width of the laid-out pages at the current zoom. */
    public double getCanvasWidth() {
        return spreadWidth() * getZoom();
    }

    public double getCanvasHeight() {
        return spreadHeight() * getZoom();
    }

    public void setToolManager(ToolManager toolManager) {
        this.toolManager = toolManager;
    }

    public void closeTool() {
    }

    public void docLock(boolean cancelRendering) {
        if (doc != null) {
            doc.lock();
        }
    }

    public void docUnlock() {
        try {
            if (doc != null) {
                doc.unlock();
            }
        } catch (PDFNetException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setClientBackgroundColor(int r, int g, int b, boolean transparent) {
        backgroundColor = transparent ? Color.TRANSPARENT : Color.rgb(r, g, b);
        invalidate();
    }

    // Tuning of the real renderer (threads, caches, thumbnails, smoothing): nothing to tune in a plain page.
    public void setupThumbnails(boolean useEmbedded, boolean generateAtRuntime, boolean useDiskCache,
            int thumbMaxSideLength, long maxAbsoluteCacheSize, double maxPercentageCacheSize) {
    }

    public void setRenderedContentCacheSize(long maxMegabytes) {
    }

    public void setPageSpacing(int horizCol, int vertCol, int horizPad, int vertPad) {
    }

    public void setLongPressEnabled(boolean enabled) {
    }

    public void setImageSmoothing(boolean smoothing) {
    }

    public void setDirectionalLockEnabled(boolean enabled) {
    }

    public void setCaching(boolean enabled) {
    }

    public void setBuiltInPageSlidingEnabled(boolean enabled) {
    }

    public void setAntiAliasing(boolean enabled) {
    }

    public void purgeMemory() {
    }

    public void cancelRendering() {
    }

    public void waitForRendering() {
    }

    public void resume() {
    }

    public void requestRendering() {
        invalidate();
    }

    public void update() {
        postInvalidate();
    }

    public void destroy() {
        loadListeners.clear();
        toolManager = null;
        doc = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleGestures.onTouchEvent(event);
        return gestures.onTouchEvent(event) || handled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** The pages shown side by side: both pages of a facing spread, otherwise the first page. */
    private List<Page> shownPages() {
        List<Page> shown = new ArrayList<>();
        if (doc != null && doc.getPage(1) != null) {
            shown.add(doc.getPage(1));
            if (presentationMode == PagePresentationMode.FACING && doc.getPage(2) != null) {
                shown.add(doc.getPage(2));
            }
        }
        return shown;
    }

    private double spreadWidth() {
        double width = 0;
        for (Page page : shownPages()) {
            width += page.getPageWidth();
        }
        return width;
    }

    private double spreadHeight() {
        double height = 0;
        for (Page page : shownPages()) {
            height = Math.max(height, page.getPageHeight());
        }
        return height;
    }

    private double fitScale() {
        double w = spreadWidth(), h = spreadHeight();
        if (w <= 0 || h <= 0 || getWidth() == 0 || getHeight() == 0) {
            return 1.0;
        }
        double byWidth = getWidth() / w;
        return pageViewMode == PageViewMode.FIT_WIDTH ? byWidth : Math.min(byWidth, getHeight() / h);
    }

    /** Left and top of the spread, centred in the view. */
    private float[] origin(double scale) {
        return new float[]{(float) ((getWidth() - spreadWidth() * scale) / 2),
                (float) Math.max(0, (getHeight() - spreadHeight() * scale) / 2)};
    }

    private Link linkAt(float x, float y) {
        double scale = getZoom();
        float[] o = origin(scale);
        double left = o[0];
        for (Page page : shownPages()) {
            double px = (x - left) / scale, py = page.getPageHeight() - (y - o[1]) / scale;
            for (Annot annot : page.annots) {
                if (annot instanceof Link && annot.isValid() && annot.rect.contains(px, py)) {
                    return (Link) annot;
                }
            }
            left += page.getPageWidth() * scale;
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        double scale = getZoom();
        float[] o = origin(scale);
        float left = o[0];
        for (Page page : shownPages()) {
            float w = (float) (page.getPageWidth() * scale), h = (float) (page.getPageHeight() * scale);
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, o[1], left + w, o[1] + h, paint);
            paint.setColor(Color.LTGRAY);
            paint.setTextSize(Math.max(12f, w / 16));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("PDFNet demo", left + w / 2, o[1] + h / 2, paint);
            for (Annot annot : page.annots) {
                ColorPt fill = annot instanceof Square ? ((Square) annot).getInteriorColor() : null;
                if (fill != null) {
                    paint.setColor(Color.argb((float) ((Square) annot).getOpacity(), (float) fill.x, (float) fill.y, (float) fill.z));
                    canvas.drawRect(left + (float) (annot.rect.getX1() * scale), o[1] + h - (float) (annot.rect.getY2() * scale),
                            left + (float) (annot.rect.getX2() * scale), o[1] + h - (float) (annot.rect.getY1() * scale), paint);
                }
            }
            left += w;
        }
    }

    public interface DocumentLoadListener {
        void onDocumentLoaded();
    }

    public enum PageViewMode {
        FIT_PAGE,
        FIT_WIDTH
    }

    public enum PagePresentationMode {
        SINGLE,
        FACING,
        FACING_COVER
    }

    public enum ZoomLimitMode {
        RELATIVE
    }
}
