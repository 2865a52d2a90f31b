package com.sollario.reader_sdk.component.reader.pdf;

/**
 * Gestures on a PDF page: zoom start/change/end, taps, scrolls and drags.
 */
public interface PdfChangeListener {
    void scaleBegin();

    void scaleChange(boolean isZooming);

    void onScaleEnd(boolean wentBeyond);

    void tapped();

    void moved();

    /** True when the move was handled and the view should not move the page. */
    boolean onMove();
}
