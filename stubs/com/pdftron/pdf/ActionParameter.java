// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// caller PSPopupsReader: what an action-intercept callback gets.
package com.pdftron.pdf;

public class ActionParameter {
    private final Action action;

    public ActionParameter(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
