// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// callers in the reader SDK (ReaderManager, PSPopupsReader, OverlayLoaderPdf, the Pdf*Fragment classes).
package com.pdftron.common;

public class PDFNetException extends Exception {
    private final String function;

    public PDFNetException(String function, String message) {
        super(function + ": " + message);
        this.function = function;
    }

    public PDFNetException(String function, String message, Throwable cause) {
        super(function + ": " + message, cause);
        this.function = function;
    }

    /** The library call that failed, e.g. "unlock". */
    public String getFunction() {
        return function;
    }
}
