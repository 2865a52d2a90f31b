/*
 * Single-page PDF edition fragment. It decrypts the loaded document with the content's parent id
 * as the key, through the reader manager's encryption manager. It shows one page at a time, fitted
 * by width or by whole page according to the inherited flag. The lifecycle overrides only pass
 * through to the parent.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import android.os.Bundle;
import android.view.View;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;

public class PSPdfPageFragment extends PdfPageFragment {
    private static final String TAG = "PSPdfPageFragment";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setupPdf() {
        super.setupPdf();
    }

    @Override
    public void setupViews(View theView) {
        super.setupViews(theView);
    }

    @Override
    public boolean decrypt() {
        // The result is whatever the encryption manager's decryptPdf returns for this document and
        // key.
        return this.decryptPdfDoc(this.mPdfDoc, mContent.getParentId());
    }

    @Override
    public boolean decryptPdfDoc(PDFDoc doc, String key) {
        return mReaderManager.getEncryptionManager().decryptPdf(mPdfDoc, key);
    }

    @Override
    public void updateOrientation() {
        try{
            if (mPdfViewCtrl != null) {
                // The flag defaults to false when the argument is absent, which gives FIT_PAGE;
                // true switches to FIT_WIDTH.
                if (!isFitToWidth()) {
                    mPdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
                } else {
                    mPdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_WIDTH);
                }
                // Presentation here is always single-page; the double-page-spread flag is not
                // consulted.
                mPdfViewCtrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.SINGLE);
            }
        }catch (Exception e){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }
}
