/*
 * Shows an HTML table, passed in the launching intent's extras, inside a full-screen WebView with
 * a toolbar whose tinted exit icon closes the screen. onCreate builds the page from
 * WebContentCreator's header sections plus the table markup, and matches the WebView's dark
 * setting and background to the app's dark mode. The network callbacks do nothing here, and each
 * user interaction is reported to the Chartbeat tracker.
 */
package com.ap.philly.Views.ArticleDetailActivity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.BaseActivity;
import com.ap.philly.databinding.ActivityFullTableContentBinding;
import com.ap.philly.detailActivity.WebContentCreator;
import com.chartbeat.ChartBeatTracker;

public class FullTableViewActivity extends BaseActivity {

     private ActivityFullTableContentBinding binding;

    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void onNetworkDisconnected() {

    }





    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ChartBeatTracker.getInstance().userInteracted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = ActivityFullTableContentBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        leftSwipeContainer = findViewById(R.id.leftSwipeContainer);
        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.inqPairCardBackGround)));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_exit_white);
            Drawable buttonIcon = DrawableCompat.wrap(upArrow);
            DrawableCompat.setTint(buttonIcon, ContextCompat.getColor(this, R.color.inqPairGrey));
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Without extras, no page is loaded and the WebView stays blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the key is missing, this is null, and string concatenation below inserts the text
            // "null" into the page.
            String tableContent = bundle.getString("tableContentKey");
            binding.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
            binding.webview.getSettings().setJavaScriptEnabled(true);
            // Force-dark is only set on WebView versions that support it, so older ones keep their
            // default rendering.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(binding.webview.getSettings(), Utils.isDarkMode() ? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_OFF);
            }
            binding.webview.setBackgroundColor(getResources().getColor(R.color.inqPairCardBackGround));
            // The page is the header sections followed by a scrollable container that wraps the
            // table between two empty divs.
            String body = new WebContentCreator().getHeaderSections(Utils.isDarkMode()) +
                    "<div id=\"tableContainer\" style=\"overflow: scroll;\"\">\n" +
                    "<div id=\"emptyContainer\"\"></div>" +
                    tableContent +
                    "<div id=\"emptyContainer\"\"></div></div></body>";
            // Using the asset folder as the base URL lets relative references in the header
            // resolve against the app's bundled assets.
            binding.webview.loadDataWithBaseURL("file:///android_asset/", body, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases its view references after the activity is destroyed.
        binding = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the exit icon set as the up indicator, so tapping it finishes this
        // screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
