// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: one placed element of page content (here always an image).
package com.pdftron.pdf;

public class Element {
    final Image image;
    private final Rect bbox;
    private final GState gState = new GState();

    Element(Image image, Rect bbox) {
        this.image = image;
        this.bbox = bbox;
    }

    public Rect getBBox() {
        return bbox;
    }

    public GState getGState() {
        return gState;
    }
}
