// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// callers (PSPopupsReader, ReaderManager). initialize needs the library's resource file (R.raw.pdfnet) and
// takes any licence key without checking it: no key is valid here, so the library runs as in its demo mode,
// where PDFViewCtrl marks every page it shows as a demo.
package com.pdftron.pdf;

import android.content.Context;
import android.content.res.Resources;

import com.pdftron.common.PDFNetException;

import java.io.IOException;
import java.io.InputStream;

public final class PDFNet {
    private static final double VERSION = 9.4;
    private static boolean initialized;

    private PDFNet() {
    }

    public static synchronized void initialize(Context context, int resourceFileId, String licenseKey)
            throws PDFNetException {
        try (InputStream in = context.getResources().openRawResource(resourceFileId)) {
            initialized = in != null;
        } catch (Resources.NotFoundException | IOException e) {
            throw new PDFNetException("initialize", "the resource file is missing", e);
        }
    }

    public static synchronized boolean hasBeenInitialized() {
        return initialized;
    }

    public static double getVersion() throws PDFNetException {
        return VERSION;
    }
}
