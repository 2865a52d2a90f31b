// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: writes elements into a new form object (an annotation appearance).
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.Obj;

public class ElementWriter {
    private Obj form;

    public void begin(PDFDoc doc) throws PDFNetException {
        form = new Obj();
        form.putName("Type", "XObject");
    }

    public void writeElement(Element element) throws PDFNetException {
        if (form == null) {
            throw new PDFNetException("writeElement", "begin was not called");
        }
        form.putName("Do", "Image");
    }

    public Obj end() throws PDFNetException {
        if (form == null) {
            throw new PDFNetException("end", "begin was not called");
        }
        Obj done = form;
        form = null;
        return done;
    }

    public void destroy() {
        form = null;
    }
}
