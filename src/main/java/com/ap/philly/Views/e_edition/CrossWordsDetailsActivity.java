/*
 * Activity that shows one crossword puzzle page in a WebView, loading the URL and date passed in
 * its intent extras. Its toolbar reuses the bookmark item as a print button, which downloads the
 * puzzle URL as a bitmap with Glide and sends it to PrintHelper. Sharing reads the page's HTML
 * through JavaScript and hands it to PdfConverter. PdfConverter reports back through onPDFCreated,
 * which hides the loading layout and opens a share intent for the generated file.
 */
package com.ap.philly.Views.e_edition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.print.PdfConverter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.print.PrintHelper;

import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.AbstractBaseActivity;
import com.ap.philly.Views.ArticleChromeClient;
import com.ap.philly.databinding.ActivityCrosswordsBinding;
import com.ap.philly.databinding.LoadingDialogLayoutBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.apache.commons.lang3.StringEscapeUtils;

public class CrossWordsDetailsActivity extends AbstractBaseActivity implements PdfConverter.OnPDFCreated {

    /**
     * Intent extra keys for the puzzle URL and its date; the date is shown as the title and forms
     * part of the PDF file name.
     */
    public static final String PUZZLE_URL = "puzzleUrl";
    public static final String PUZZLE_DATE = "puzzleDate";
    private String webURL, date;
    private ActivityCrosswordsBinding binding;
    private LoadingDialogLayoutBinding loadingDialogLayoutBinding;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.article_tools_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The bookmark item is repurposed as print by swapping its icon, and the text tool is
        // hidden on this screen.
        menu.findItem(R.id.bookmark).setIcon(R.drawable.ic_print_black_24dp);
        menu.findItem(R.id.bookmark).setVisible(true);
        menu.findItem(R.id.text_tool).setVisible(false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrosswordsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The loading overlay is bound from the same root view and starts hidden; it is shown only
        // while a share PDF is being built.
        loadingDialogLayoutBinding = LoadingDialogLayoutBinding.bind(binding.getRoot());
        loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.GONE);
        binding.pbProcessing.setVisibility(View.VISIBLE);
        setSupportActionBar(binding.detailToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeActionContentDescription(getString(R.string.back_button_accessibility));
        }
        // This activity registers itself as the PdfConverter singleton's listener, so onPDFCreated
        // is called when conversion finishes.
        PdfConverter.getInstance().SetOnPDFCreatedListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both extras default to empty when missing, and stay null if there are no extras at
            // all.
            webURL = bundle.getString(PUZZLE_URL, "");
            date = bundle.getString(PUZZLE_DATE, "");
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(date);
        }
        leftSwipeContainer = findViewById(R.id.leftSwipeContainer);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        // An initial scale of 1 together with overview mode and a wide viewport makes the WebView
        // start zoomed out to show the page's full width.
        binding.webview.setInitialScale(1);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // The progress bar is hidden on whichever comes first, page commit or page finish.
                binding.pbProcessing.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.pbProcessing.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from navigating to any URL that
                // Utils.isValidURL rejects.
                if (!Utils.isValidURL(request.getUrl().toString()))
                    return true;
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        binding.webview.setWebChromeClient(new ArticleChromeClient(this, null));
        binding.webview.loadUrl(webURL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When Utils.isFasterTap() reports true, the item is passed to the superclass instead of
        // being handled here.
        if (Utils.isFasterTap()) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.bookmark:
                doPhotoPrint();
                return true;
            case R.id.share:
                requestToShare(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void doPhotoPrint() {
        try {
            PrintHelper photoPrinter = new PrintHelper(this);
            Glide.with(this)
                    .asBitmap()
                    .load(webURL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // Fit mode scales the whole bitmap onto the page, keeping its aspect
                            // ratio.
                            photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                            photoPrinter.printBitmap("crosswordPrint", resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            Log.e("Philly", e.getLocalizedMessage());
        }
    }

    private void requestToShare(Context activity) {
        // The overlay stays visible until onPDFCreated hides it.
        loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.VISIBLE);
        binding.webview.evaluateJavascript(
                "(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        String html = StringEscapeUtils.unescapeJava(s);
                        // The output file and document name both use "crossword_" plus the puzzle
                        // date.
                        PdfConverter.getInstance().convert(activity, html, Utils.getFile(activity, "crossword_" + date), "crossword_" + date);
                    }
                });
    }

    @Override
    public void onPDFCreated(String s) {
        loadingDialogLayoutBinding.loadingDialogLayout.setVisibility(View.GONE);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A VM policy built with no detections replaces the process-wide policy, so StrictMode VM
        // checks, including exposing file URIs to other apps, no longer fire when the file is
        // shared.
        StrictMode.setVmPolicy(builder.build());
        // The parameter s is passed on as the created PDF's path, with empty subject and body and
        // the final flag set to true.
        Utils.shareArticleCustomIntent(this, s, "", "", true);
    }
}
