/*
 * Renders a content table as HTML inside a CustomWebView and sizes its container from dimensions
 * the page reports back. generateTableContent builds the table markup, wires the view-table button
 * to FullTableViewActivity and calls loadData. loadData wraps the markup with WebContentCreator's
 * header and table_script.js. That script's alert arrives in MyWebChromeClient. It either clamps
 * the box to half the screen height and shows a button and gradient, or fits the box to the
 * table's height. screenHeight and isTablet are captured once in the constructor.
 */
package com.ap.philly.Views.ArticleDetailActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewCustomTableLayoutBinding;
import com.ap.philly.detailActivity.WebContentCreator;
import com.ap.philly.model.ContentElements.Header;
import com.ap.philly.model.ContentElements.RowItem;
import com.ap.philly.model.ContentElements.Table;

import java.util.ArrayList;

public class CustomTableView extends LinearLayout {

    private ViewCustomTableLayoutBinding binding;
    private Activity context;
    private StringBuilder stringBuilder;
    private int screenHeight;
    private boolean isTablet;

    public CustomTableView(Activity context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        binding = ViewCustomTableLayoutBinding.inflate(context.getLayoutInflater(), this, true);
        this.context = context;
        // JavaScript has to be on: sizing depends on table_script.js raising an alert with the
        // table size.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        binding.webview.setHapticFeedbackEnabled(false);
        // Force dark follows the app's dark mode setting, and only where the WebView supports the
        // feature.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(binding.webview.getSettings(),
                    Utils.isDarkMode() ? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_OFF);
        }
        binding.webview.setBackgroundColor(getResources().getColor(R.color.inqPairCardBackGround));
        Point size = getScreenSize(context);
        // Counts as a tablet when the screen is at least 600 dp wide in pixels; tablets take their
        // side margin from Utils.getLayoutMargin, phones from content_margin_LR.
        isTablet = size.x >= Utils.convertDpToPx(600f);
        LayoutParams params = getLayoutParams(context, isTablet);
        binding.container.setLayoutParams(params);
        screenHeight = size.y;
    }

    public CustomTableView(Activity context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Header and cell contents are appended as they are, so they may carry their own markup. The
     * header row is written only when there are headers. Each row list becomes one tr. The
     * stringBuilder field keeps this bare table, and the button sends it without head or script.
     */
    public void generateTableContent(Activity context, Table table) {
        stringBuilder = new StringBuilder();
        stringBuilder.append("<table id=\"customtable\">\n");
        if (table.getHeader().size() > 0) {
            stringBuilder.append("<tr>\n");
            for (Header header : table.getHeader()) {
                stringBuilder.append("<th>").append(header.getContent()).append("</th>\n");
            }
            stringBuilder.append("</tr>\n");
        }

        for (ArrayList<RowItem> rowItems : table.getRows()) {
            stringBuilder.append("<tr>\n");
            for (RowItem rowItem : rowItems) {
                stringBuilder.append("<td>").append(rowItem.getContent()).append("</td>\n");
            }
            stringBuilder.append("</tr>\n");
        }
        stringBuilder.append("</table>");

        binding.viewTableBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FullTableViewActivity.class);
                intent.putExtra("tableContentKey", stringBuilder.toString());
                context.startActivity(intent);
            }
        });
        loadData(stringBuilder);
    }

    /**
     * The asset base url lets the relative table_script.js resolve from the app's assets. The
     * first touch listener returns false, so the WebView handles touches until the page reports
     * its size.
     */
    private void loadData(StringBuilder tableContent) {
        binding.webview.setWebChromeClient(new MyWebChromeClient());
        binding.webview.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        WebContentCreator creator = new WebContentCreator();
        StringBuilder mainContent = new StringBuilder(creator.getHeaderSectionsForTable(Utils.isDarkMode()))
                .append("<div  style=\"overflow: scroll\">\n")
                .append(tableContent);
        mainContent.append("</div>");
        mainContent.append("</body>")
                .append("<script type=\"text/javascript\" src=\"table_script.js\"></script>");

        binding.webview.loadDataWithBaseURL("file:///android_asset/", mainContent.toString(),
                "text/html", "utf-8", null);
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            // the page reports its size as "width:height" in dp
            String[] dimensions = message.split(":");
            // Example: with screenHeight 2000 and density 3, a 400 dp table is 1200 px, above
            // 1000. The box is clamped to 1000 px and touches on the page are consumed so it does
            // not scroll; the button then opens the full table.
            if (Utils.convertDpToPx(Integer.parseInt(dimensions[1])) > screenHeight / 2) {

                LayoutParams params = getLayoutParams(context, isTablet);
                params.height = (screenHeight / 2);
                binding.viewTableBtn.setVisibility(VISIBLE);
                binding.gradientBottomView.setVisibility(VISIBLE);
                binding.webview.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                binding.container.setLayoutParams(params);
            } else {
                LayoutParams params = getLayoutParams(context, isTablet);
                // A shorter table gets its own height plus 5 dp, so 200 dp becomes 205 dp in
                // pixels, on fresh params that drop any earlier height.
                params.height = (int) Utils.convertDpToPx(Integer.parseInt(dimensions[1]) + 5);
                binding.container.setLayoutParams(params);
                binding.viewTableBtn.setVisibility(INVISIBLE);
                binding.gradientBottomView.setVisibility(GONE);

                binding.webview.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                // Touches stay with the WebView only when the table is wider than the container,
                // so it can scroll sideways; otherwise they are consumed.
                if (Utils.convertDpToPx(Float.parseFloat(dimensions[0])) > binding.container.getMeasuredWidth()) {
                } else {
                    binding.webview.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            }
            return true;
        }
    }

    public CustomWebView getWebView() {
        return binding.webview;
    }

    /**
     * Returns new WRAP_CONTENT params on each call, so callers can set a height without changing
     * the container's current params.
     */
    private LayoutParams getLayoutParams(Activity context, boolean isTablet) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (isTablet) {
            int margin = Utils.getLayoutMargin(context, false);
            params.setMargins(margin, 0, margin, 0);
        } else {
            params.setMargins(context.getResources().getDimensionPixelOffset(R.dimen.content_margin_LR), 0,
                    context.getResources().getDimensionPixelOffset(R.dimen.content_margin_LR), 0);
        }
        return params;
    }

    private Point getScreenSize(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }
}
