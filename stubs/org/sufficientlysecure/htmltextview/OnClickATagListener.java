// Stand-in for the html-textview library's link click listener (org.sufficientlysecure:html-textview 4.x API),
// which no registry here serves. Written from its callers (ScoreBoardItemView).
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    /** Return true when the click was handled; false lets the link open as usual. */
    boolean onClick(View widget, String spannedText, String href);
}
