// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// callers (OverlayLoaderPdf, PSPopupsReader): a link action; only URI actions are made here.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.Obj;

public class Action {
    /** The action type of a URI action. */
    public static final int e_URI = 5;

    private final Obj sdfObj;

    private Action(Obj sdfObj) {
        this.sdfObj = sdfObj;
    }

    public static Action createURI(PDFDoc doc, String uri) throws PDFNetException {
        Obj obj = new Obj();
        obj.putName("S", "URI");
        obj.put("URI", Obj.createString(uri));
        return new Action(obj);
    }

    public int getType() {
        return e_URI;
    }

    public Obj getSDFObj() {
        return sdfObj;
    }

    public boolean isValid() {
        return sdfObj.findObj("URI") != null;
    }
}
