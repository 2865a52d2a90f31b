// Stand-in for the PDFTron PDFNet Android SDK (com.pdftron:pdftron, vendor-hosted, not served). Written from its
// subclass PSToolManager and PdfPageFragment: receives the gestures of its PDFViewCtrl. The only tool is pan,
// which is what PDFViewCtrl already does, so the callbacks have no work of their own to add.
package com.pdftron.pdf.tools;

import android.view.MotionEvent;

import com.pdftron.pdf.PDFViewCtrl;

public class ToolManager {
    private final PDFViewCtrl pdfViewCtrl;
    private Tool tool;
    private boolean readOnly;

    public ToolManager(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
    }

    public Tool createTool(ToolMode mode, Tool previousTool) {
        return () -> mode;
    }

    public void setTool(Tool tool) {
        this.tool = tool;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setBuiltInPageNumberIndicatorVisible(boolean visible) {
    }

    public void onDoubleTapEnd(MotionEvent e) {
    }

    public boolean onMove(MotionEvent e1, MotionEvent e2, float xDist, float yDist) {
        return false;
    }

    public void onPostSingleTapConfirmed() {
    }

    public boolean onScaleBegin(float x, float y) {
        return false;
    }

    public boolean onScale(float x, float y) {
        return false;
    }

    public boolean onScaleEnd(float x, float y) {
        return false;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public String toString() {
        return "ToolManager{" + (tool != null ? tool.getToolMode() : null) + (readOnly ? ", read-only" : "")
                + ", view=" + pdfViewCtrl.getId() + "}";
    }

    public enum ToolMode {
        PAN
    }

    public interface Tool {
        ToolMode getToolMode();
    }
}
