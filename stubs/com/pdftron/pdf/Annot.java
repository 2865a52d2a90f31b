// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: the base of the annotations it adds to pages.
package com.pdftron.pdf;

public class Annot {
    final Rect rect;
    private BorderStyle borderStyle = new BorderStyle();
    private String uniqueId;

    protected Annot(Rect rect) {
        this.rect = rect;
    }

    public boolean isValid() {
        return rect != null;
    }

    public BorderStyle getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(BorderStyle borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setUniqueID(String id) {
        this.uniqueId = id;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + uniqueId + "}";
    }

    public static class BorderStyle {
        double width = 1.0;

        public void setWidth(double width) {
            this.width = width;
        }
    }
}
