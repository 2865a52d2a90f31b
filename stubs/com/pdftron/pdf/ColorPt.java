// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: an RGB colour, each part 0..1.
package com.pdftron.pdf;

public class ColorPt {
    final double x, y, z;

    public ColorPt(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
