// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: a link area on a page; tapping it in PDFViewCtrl runs its action.
package com.pdftron.pdf.annots;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Action;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.Rect;

public class Link extends Annot {
    /** No highlight when the link is pressed. */
    public static final int e_none = 0;

    private final Action action;
    private int highlightingMode;

    private Link(Rect rect, Action action) {
        super(rect);
        this.action = action;
    }

    public static Link create(PDFDoc doc, Rect rect, Action action) throws PDFNetException {
        return new Link(rect, action);
    }

    public Action getAction() {
        return action;
    }

    public void setHighlightingMode(int mode) {
        this.highlightingMode = mode;
    }

    @Override
    public boolean isValid() {
        return super.isValid() && action != null;
    }
}
