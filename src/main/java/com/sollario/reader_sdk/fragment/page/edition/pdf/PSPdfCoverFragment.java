/*
 * Lays out the PDF view as a cover spread: the whole page is fitted and pages are shown facing,
 * with the first page on its own. Errors from the view control are reported instead of thrown.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.pdftron.pdf.PDFViewCtrl;

/**
 * Displays two pages side by side, with the first page shown alone as a cover
 */
public class PSPdfCoverFragment extends PSPdfPageFragment {
    private static final String TAG = PSPdfCoverFragment.class.getSimpleName();

    @Override
    public void updateOrientation() {
        try{
            // Does nothing while the view control is still null.
            if (mPdfViewCtrl != null) {
                // Always fits the whole page; the fit-to-width flag is not read here.
                mPdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
                mPdfViewCtrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.FACING_COVER);
            }
        }catch (Exception e){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }


}
