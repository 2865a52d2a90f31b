/*
 * Extends the PDF viewer's ToolManager to pass gesture and scroll events on to an optional
 * PdfChangeListener while keeping the viewer's default handling. Pinch begin, pinch, pinch end,
 * double-tap zoom, single tap and scroll each notify the listener. Listener exceptions are
 * reported as ContentException and never stop the base behaviour. Single-finger drags are locked
 * to vertical movement based on mCalculatedZoom, and when a listener is set, its answer replaces
 * the base onMove.
 */
package com.sollario.reader_sdk.component.reader.pdf;

import android.view.MotionEvent;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.tools.ToolManager;

public class PSToolManager extends ToolManager {
    private static final String TAG = "PSToolManager";

    /**
     * Public and nullable; every callback checks it first, so when it is unset, events only reach
     * the base class.
     */
    public PdfChangeListener mPdfChangeListener;
    /**
     * Compared against 1 in onMove: at 1 or below, single-finger drags lose their horizontal
     * movement. Nothing in this class changes it.
     */
    public double mCalculatedZoom = 1D;
    public double mPreviousZoom = -1D;

    public PSToolManager(PDFViewCtrl pdfViewCtrl) {
        super(pdfViewCtrl);
    }

    @Override
    public void onDoubleTapEnd(MotionEvent e) {
        // The base handles the double tap first, and the listener is told after that.
        super.onDoubleTapEnd(e);
        try {
            if (mPdfChangeListener != null) {
                // The pinch callbacks pass false, while this passes true, so the listener can tell
                // a double-tap zoom from a pinch.
                mPdfChangeListener.onScaleEnd(true);
                mPdfChangeListener.scaleChange(true);
            }
        } catch (Exception e1) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e1);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public boolean onMove(MotionEvent e1, MotionEvent e2, float x_dist, float y_dist) {
        try {
            if (mCalculatedZoom <= 1D && e2 != null && e2.getPointerCount() == 1 && e1 != null) {//lock horizontal movement while not zoomed in
                // Moves e2 back to the start x so the event shows no horizontal offset; x_dist is
                // still passed on unchanged. Only one-pointer events are rewritten, so pinches are
                // untouched.
                e2.setLocation(e1.getX(), e2.getY());
            }
            if (mPdfChangeListener != null) {
                // When a listener is set, super.onMove is skipped and the listener's result is
                // returned. The base runs only when there is no listener or after an exception.
                return mPdfChangeListener.onMove();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }

        return super.onMove(e1, e2, x_dist, y_dist);
    }

    @Override
    public void onPostSingleTapConfirmed() {
        super.onPostSingleTapConfirmed();
        try {
            if (mPdfChangeListener != null) {
                mPdfChangeListener.tapped();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public boolean onScale(float x, float y) {
        try {
            if (mPdfChangeListener != null) {
                // The listener is told before the base applies the scale step.
                mPdfChangeListener.scaleChange(false);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return super.onScale(x, y);
    }

    @Override
    public boolean onScaleEnd(float x, float y) {
        try {
            if (mPdfChangeListener != null) {
                mPdfChangeListener.onScaleEnd(false);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return super.onScaleEnd(x, y);
    }

    @Override
    public boolean onScaleBegin(float x, float y) {
        try {
            if (mPdfChangeListener != null) {
                mPdfChangeListener.scaleBegin();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }


        return super.onScaleBegin(x, y);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        try {
            if (mPdfChangeListener != null) {
                // Runs after the base has updated the scroll, once for each change in scroll
                // offset.
                mPdfChangeListener.moved();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }
}
