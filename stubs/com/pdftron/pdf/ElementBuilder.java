// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: makes image elements placed by a matrix.
package com.pdftron.pdf;

import com.pdftron.common.Matrix2D;
import com.pdftron.common.PDFNetException;

public class ElementBuilder {
    /** The image fills the unit square mapped by the matrix; its box is the bounds of the corners. */
    public Element createImage(Image image, Matrix2D matrix) throws PDFNetException {
        double[][] corners = {matrix.multPoint(0, 0), matrix.multPoint(1, 0), matrix.multPoint(0, 1), matrix.multPoint(1, 1)};
        double x1 = Double.MAX_VALUE, y1 = Double.MAX_VALUE, x2 = -Double.MAX_VALUE, y2 = -Double.MAX_VALUE;
        for (double[] p : corners) {
            x1 = Math.min(x1, p[0]);
            y1 = Math.min(y1, p[1]);
            x2 = Math.max(x2, p[0]);
            y2 = Math.max(y2, p[1]);
        }
        return new Element(image, new Rect(x1, y1, x2, y2));
    }

    public void destroy() {
    }
}
