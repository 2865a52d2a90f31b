// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller PSPdfDPSPageFragment: points at one page of a document.
package com.pdftron.pdf;

public class PageIterator {
    final Page page;

    PageIterator(Page page) {
        this.page = page;
    }
}
