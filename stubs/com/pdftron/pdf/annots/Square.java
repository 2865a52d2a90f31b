// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: a filled or outlined rectangle on a page.
package com.pdftron.pdf.annots;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.ColorPt;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.Rect;

public class Square extends Annot {
    private ColorPt color;
    private ColorPt interiorColor;
    private double opacity = 1.0;

    private Square(Rect rect) {
        super(rect);
    }

    public static Square create(PDFDoc doc, Rect rect) throws PDFNetException {
        return new Square(rect);
    }

    /** componentCount is 3 for an RGB colour. */
    public void setColor(ColorPt color, int componentCount) {
        this.color = color;
    }

    public void setInteriorColor(ColorPt color, int componentCount) {
        this.interiorColor = color;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    public ColorPt getInteriorColor() {
        return interiorColor;
    }

    public double getOpacity() {
        return opacity;
    }
}
