// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// callers (OverlayLoaderPdf, PDFDoc): one page, its size in PDF units and the annotations put on it.
package com.pdftron.pdf;

import java.util.ArrayList;
import java.util.List;

public class Page {
    private final double width;
    private final double height;
    final List<Annot> annots = new ArrayList<>();
    PDFDoc doc;

    Page(PDFDoc doc, double width, double height) {
        this.doc = doc;
        this.width = width;
        this.height = height;
    }

    public boolean isValid() {
        return doc != null && !doc.isClosed();
    }

    public double getPageWidth() {
        return width;
    }

    public double getPageHeight() {
        return height;
    }

    public void annotPushBack(Annot annot) {
        annots.add(annot);
        if (doc != null) {
            doc.markModified();
        }
    }
}
