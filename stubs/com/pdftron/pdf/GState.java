// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: the graphics state of an element.
package com.pdftron.pdf;

public class GState {
    double fillOpacity = 1.0;

    public void setFillOpacity(double opacity) {
        this.fillOpacity = opacity;
    }
}
