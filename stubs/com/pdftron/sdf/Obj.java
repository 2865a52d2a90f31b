// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// callers (OverlayLoaderPdf, PSPopupsReader): a PDF object, here a dictionary, a name, a string or a rectangle.
package com.pdftron.sdf;

import java.util.LinkedHashMap;
import java.util.Map;

public class Obj {
    private final Map<String, Obj> dict = new LinkedHashMap<>();
    private final String text;

    /** An empty dictionary. */
    public Obj() {
        this(null);
    }

    private Obj(String text) {
        this.text = text;
    }

    public static Obj createString(String text) {
        return new Obj(text);
    }

    public void put(String key, Obj value) {
        dict.put(key, value);
    }

    /** The value under key in this dictionary, or null. */
    public Obj findObj(String key) {
        return dict.get(key);
    }

    public String getAsPDFText() {
        return text;
    }

    public void putName(String key, String name) {
        dict.put(key, new Obj(name));
    }

    public void putRect(String key, double x1, double y1, double x2, double y2) {
        dict.put(key, new Obj("[" + x1 + " " + y1 + " " + x2 + " " + y2 + "]"));
    }
}
