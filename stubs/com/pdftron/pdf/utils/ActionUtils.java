// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// callers (PSPopupsReader, PSReaderContainerActivity): lets the app take over link actions; PDFViewCtrl hands
// each tapped link's action to it.
package com.pdftron.pdf.utils;

import com.pdftron.pdf.ActionParameter;
import com.pdftron.pdf.PDFViewCtrl;

public final class ActionUtils {
    private static final ActionUtils INSTANCE = new ActionUtils();

    private ActionInterceptCallback callback;

    private ActionUtils() {
    }

    public static ActionUtils getInstance() {
        return INSTANCE;
    }

    public void setActionInterceptCallback(ActionInterceptCallback callback) {
        this.callback = callback;
    }

    /** True when the app's callback took the action. */
    public boolean executeAction(ActionParameter parameter, PDFViewCtrl pdfViewCtrl) {
        ActionInterceptCallback current = callback;
        return current != null && current.onInterceptExecuteAction(parameter, pdfViewCtrl);
    }

    public interface ActionInterceptCallback {
        boolean onInterceptExecuteAction(ActionParameter actionParameter, PDFViewCtrl pdfViewCtrl);
    }
}
