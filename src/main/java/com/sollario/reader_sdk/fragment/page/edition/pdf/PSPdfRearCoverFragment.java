/*
 * Shows the PDF as facing pairs of pages with no separate cover page, always fitting the whole
 * page. Any error raised by the view control is reported instead of thrown.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.pdftron.pdf.PDFViewCtrl;

/**
 * Displays two pages side by side
 */
public class PSPdfRearCoverFragment extends PSPdfPageFragment {

    private static final String TAG = PSPdfRearCoverFragment.class.getSimpleName();
    @Override
    public void updateOrientation() {
        try{
            if (mPdfViewCtrl != null) {
                mPdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
                // FACING pairs pages starting from the first one, while the cover fragment's
                // FACING_COVER shows the first page alone.
                mPdfViewCtrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.FACING);
            }
        }catch (Exception e){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }
}
