// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// callers (PdfPageFragment, PSPdfDPSPageFragment): the save modes of PDFDoc.save.
package com.pdftron.sdf;

public final class SDFDoc {
    private SDFDoc() {
    }

    public enum SaveMode {
        INCREMENTAL,
        REMOVE_UNUSED
    }
}
