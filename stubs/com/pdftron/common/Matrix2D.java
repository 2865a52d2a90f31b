// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: the placement matrix of an image element (a b c d h v, as in PDF).
package com.pdftron.common;

public class Matrix2D {
    final double a, b, c, d, h, v;

    /** The identity: an image drawn with it fills the unit square. */
    public Matrix2D() {
        this(1, 0, 0, 1, 0, 0);
    }

    private Matrix2D(double a, double b, double c, double d, double h, double v) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.h = h;
        this.v = v;
    }

    /** Where the point (x, y) goes: {x', y'}. */
    public double[] multPoint(double x, double y) {
        return new double[]{a * x + c * y + h, b * x + d * y + v};
    }
}
