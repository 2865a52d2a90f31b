// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller OverlayLoaderPdf: a bitmap embedded in a document.
package com.pdftron.pdf;

import android.graphics.Bitmap;

import com.pdftron.common.PDFNetException;

public class Image {
    final Bitmap bitmap;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static Image create(PDFDoc doc, Bitmap bitmap) throws PDFNetException {
        if (bitmap == null) {
            throw new PDFNetException("Image.create", "no bitmap");
        }
        return new Image(bitmap);
    }
}
