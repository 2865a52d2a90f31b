/*
 * Shows a popup page's HTML inside a child PopupWebViewFragment and wires that page's buttons to
 * share, print, read-aloud and text-size features. loadContent fetches the PageGroup, and
 * loadWebView then rewrites the popup body, configures the child fragment and commits it. The
 * child's load listeners later hide the progress bar and reveal the container. Text-size changes
 * from the page's JavaScript are saved in shared preferences and broadcast as TEXT_SIZE_CHANGED
 * actions, which other instances re-apply in handleAction. Read-aloud requests and icon updates
 * also travel as actions through the reader's action manager. Almost every step catches its own
 * exceptions and reports them through ReaderManager.reportError rather than letting them
 * propagate.
 */
package com.sollario.reader_sdk.fragment.page.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.object.content.PopupPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.component.viewholders.ErrorCardVH;
import com.sollario.reader_sdk.component.viewholders.PopupErrorCardVH;
import com.sollario.reader_sdk.fragment.page.PageFragment;
import com.sollario.utilities.FileManipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * A PageFragment that shows the HTML content of a popup page inside a child web view fragment.
 */
public abstract class PopupPageFragment extends PageFragment {

    /**
     * Passed as the source of every ContentException this class reports, and used as the log tag.
     */
    private static final String TAG = "PS_" + "PopupPageFragment";

    /**
     * Set once handleTextToSpeech has sent a TTS_SPEAK action, so that onPause knows it must send
     * TTS_STOP; nothing shown here resets it.
     */
    private boolean mHasTTS = false;


    /**
     * Created anew by each loadWebView call and shared by the share, print, read-aloud and
     * text-size paths; it stays null until content has been delivered.
     */
    protected PopupWebViewFragment mWebViewFragment;
    /**
     * Holds the child web view fragment; it is looked up in setupViews and made visible only in
     * onPageContentLoaded.
     */
    protected ViewGroup mWebViewContainer;
    /**
     * Keeps the off-screen print WebView referenced by this fragment while its HTML loads; it is
     * cleared once the print job has been handed to the PrintManager.
     */
    private WebView mTempWebView;

    /**
     * Swaps the read-aloud button image in the loaded page; handleAction calls it when a
     * TTS_ICONCHANGE action names this popup.
     */
    private void onTextToSpeechStatusChanged(boolean isStop) {
        try {

            if (usable() && mWebViewFragment != null && mWebViewFragment.getWebView() != null) {

                // post runs the script on the web view's thread, and the view is fetched again
                // inside because the child fragment may have dropped it by then.
                mWebViewFragment.getWebView().post(() -> {
                    try {

                        WebView webView = mWebViewFragment.getWebView();
                        if (webView != null) {
                            StringBuilder js = new StringBuilder();
                            js.append("(function() { ");

                            // true puts the pause icon on the element with id btnSpeakAloud and
                            // false restores the speech icon; nothing happens in the page if no
                            // such element exists.
                            if (isStop) {
                                js.append("document.getElementById(\"btnSpeakAloud\").src = \"https://media.readerhost.example/managedservice/assets/icon_pause.png\";");
                            } else {
                                js.append("document.getElementById(\"btnSpeakAloud\").src = \"https://media.readerhost.example/managedservice/assets/icon_speech.png\";");
                            }

                            js.append(" })();");

                            // The script is wrapped in an immediately invoked function, and its
                            // result is ignored because no callback is given.
                            webView.evaluateJavascript(js.toString(), null);
                        }
                    } catch (Exception e) {
                        ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentError.setInternalException(e);
                        ReaderManager.reportError(contentError);
                    }
                });
            }

        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public String getContentEndpoint(BaseContent content) {
        // Popup content is fetched from the URL the content object already carries, with no extra
        // endpoint building.
        return content.getUrl();
    }

    @Override
    public int getLayout() {
        return R.layout.pspopup_page_fragment;
    }

    /**
     * Loads this page's PageGroup through the inherited loader, and a delivered group is passed on
     * to loadWebView.
     */
    @Override
    public void loadContent() {

        try {
            loadContent(new IContentManager.IContentListener<PageGroup>() {
                @Override
                public void failed(ContentException e) {

                    try {
                        onPageLoadFailed(e);
                    } catch (Exception e1) {

                        ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentError.setInternalException(e1);
                        ReaderManager.reportError(contentError);
                    }
                }

                @Override
                public void deliverContent(PageGroup content) {
                    try {

                        // loadWebView creates and commits a child fragment, so it is posted to the
                        // UI thread rather than run on whatever thread delivers the content.
                        PSThreadManager.getInstance().submitOnUiThread(() -> {

                            try {
                                loadWebView(content);
                            } catch (Exception e) {

                                ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentError.setInternalException(e);
                                ReaderManager.reportError(contentError);
                            }
                        });
                    } catch (Exception e) {

                        ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentError.setInternalException(e);
                        ReaderManager.reportError(contentError);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the load are treated as a failed page load, not
            // just reported.
            onPageLoadFailed(e);
        }
    }

    /**
     * Returns the HTML with the text-size script from the "article-text-size-injct.js" asset
     * inserted just before the closing body tag, after its [[FONTSIZE]] placeholder is replaced
     * with the saved size, such as "26px". Empty input, a detached fragment, or HTML that does not
     * end exactly in "</body></html>" is returned untouched. So is any input whose injection
     * throws.
     */
    protected String injectTextSizeCallbacks(String html) {
        try {
            if (!TextUtils.isEmpty(html)) {

                // The match is exact, so a trailing newline or space after the closing html tag
                // skips injection.
                if (usable() && html.endsWith("</body></html>")) {
                    String jsContents = FileManipUtils.loadAssetTextAsString(getContext(), "article-text-size-injct.js");
                    jsContents = jsContents.replace("[[FONTSIZE]]", getArticleTextSizePreference());
                    // For a 100-character page, index is 100 − 14 = 86, the position of the "<" in
                    // "</body>". The script therefore ends up as the last child of the body.
                    int index = html.length() - 14; // -14 for index at </body>


                    StringBuilder sb = new StringBuilder(html);
                    sb.insert(index, "<script>" + jsContents + "</script>");

                    html = sb.toString();
                }
            }
        } catch (Exception e) {

            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }

        return html;
    }

    /**
     * Called by the child's content-load listener on both success and failure, so the container is
     * revealed either way.
     */
    @Override
    public void onPageContentLoaded(IContent content) {
        super.onPageContentLoaded(content);

        try {
            // Visibility changes must happen on the UI thread, and the listener that triggers this
            // method may run elsewhere.
            PSThreadManager.getInstance().submitOnUiThread(() -> {

                try {
                    mWebViewContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                    ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentError.setInternalException(e);
                    ReaderManager.reportError(contentError);
                }
            });
        } catch (Exception e) {

            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public void setupViews(View rootView) {
        super.setupViews(rootView);


        try {
            // If the layout has no view with this id, the field stays null and the later
            // setVisibility call fails inside its own catch block.
            mWebViewContainer = (ViewGroup) rootView.findViewById(R.id.webViewContainer);
        } catch (Exception e) {

            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }


    /**
     * Builds the child web view fragment for a delivered popup page. It first checks that the page
     * is a PopupPage holding a PopupContentObject, otherwise it reports INVALID_ARTICLES as a
     * failed load. Next it rewrites the body and passes it in as arguments. Then it attaches the
     * load, content-load and interaction listeners and commits the fragment into the container. If
     * the fragment is no longer usable, nothing happens.
     */
    protected void loadWebView(final PageGroup content) {
        try {

            if (usable()) {
                BaseReaderPage page = content.getPage();
                if (page instanceof PopupPage) {

                    PopupPage popupPage = (PopupPage) page;
                    SimpleContent c = popupPage.getPageContent();
                    if (c instanceof PopupContentObject) {

                        final PopupContentObject popupContent = (PopupContentObject) c;

                        if (popupContent.getBody().contains("onclick=\"read()\"")) {
                            popupContent.setBody(popupContent.getBody().replace("onclick=\"read()\"", "onclick=\"window.location = 'infinity://TEXTTOSPEECH'\""));
                        }


                        // The text-size script is injected after the read() rewrite, and the
                        // result is stored back on the content object that the print and
                        // read-aloud paths also read.
                        popupContent.setBody(injectTextSizeCallbacks(popupContent.getBody()));

                        mWebViewFragment = new PopupWebViewFragment();

                        Bundle args = new Bundle();
                        args.putString("popupContent", content.getId());
                        args.putString("popupContentDir", content.getContentDir());
                        args.putString("url", content.getUrl());
                        args.putString("htmlContent", popupContent.getBody());
                        args.putBoolean("disableRedirectPrompt", true);
                        // These two puts reuse the keys set a few lines above, so the child
                        // receives this fragment's mContent id and directory rather than those of
                        // the delivered group.
                        args.putString("popupContent", mContent.getId());
                        args.putString("popupContentDir", mContent.getContentDir());

                        mWebViewFragment.setArguments(args);

                        // When the child's WebView has loaded, the TextSizeChangeInterface is
                        // exposed to the page's JavaScript under the name "Android". A failure
                        // only hides the progress bar.
                        mWebViewFragment.setWebViewLoadListener(new LoadingCallback() {
                            @Override
                            public void loaded(boolean success) {
                                try {
                                    mWebViewFragment.getWebView().addJavascriptInterface(new TextSizeChangeInterface(), "Android");
                                } catch (Exception e) {

                                    ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentError.setInternalException(e);
                                    ReaderManager.reportError(contentError);
                                }
                            }

                            @Override
                            public void failed(ContentException error) {
                                try {
                                    hideProgressBar();
                                } catch (Exception e) {

                                    ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentError.setInternalException(e);
                                    ReaderManager.reportError(contentError);
                                }
                            }
                        });

                        // Success and failure are handled the same: the spinner goes away and
                        // onPageContentLoaded reveals the container, so a broken page is still
                        // shown.
                        mWebViewFragment.setWebViewContentLoadListener(new LoadingCallback() {
                            @Override
                            public void loaded(boolean success) {

                                try {
                                    hideProgressBar();

                                    onPageContentLoaded(content);
                                } catch (Exception e) {

                                    ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentError.setInternalException(e);
                                    ReaderManager.reportError(contentError);
                                }
                            }

                            @Override
                            public void failed(ContentException error) {

                                try {
                                    hideProgressBar();

                                    onPageContentLoaded(content);
                                } catch (Exception e) {

                                    ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentError.setInternalException(e);
                                    ReaderManager.reportError(contentError);
                                }
                            }
                        });

                        // Buttons in the page reach these callbacks through the child fragment,
                        // and each one acts on the popupContent captured by this load.
                        mWebViewFragment.setArticleInteractionListener(new ArticleInteractionListener() {
                            @Override
                            public void share() {
                                try {
                                    if (usable() && popupContent != null) {

                                        // The popup's headline is passed as both the title and the
                                        // description.
                                        mReaderManager.getSharingManager().share(getActivity(), popupContent.getHeadline(), popupContent.getHeadline(), popupContent.getShareLink());
                                    }
                                } catch (Exception e) {

                                    ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentError.setInternalException(e);
                                    ReaderManager.reportError(contentError);
                                }
                            }

                            @Override
                            public void print() {
                                try {

                                    printPage(popupContent);
                                } catch (Exception e) {

                                    ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentError.setInternalException(e);
                                    ReaderManager.reportError(contentError);
                                }
                            }

                            @Override
                            public void textToSpeech() {
                                try {

                                    handleTextToSpeech(popupContent);
                                } catch (Exception e) {

                                    ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentError.setInternalException(e);
                                    ReaderManager.reportError(contentError);
                                }
                            }
                        });

                        // replace removes any child left by an earlier load before adding the new
                        // one, and commit applies the change asynchronously.
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.replace(R.id.webViewContainer, mWebViewFragment);
                        transaction.commit();
                    } else {

                        onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_ARTICLES, TAG));
                    }
                } else {

                    onPageLoadFailed(new ContentException(ContentException.Reason.INVALID_ARTICLES, TAG));
                }
            }
        } catch (Exception e) {
            onPageLoadFailed(e);
        }
    }

    /**
     * Consumes TTS_ICONCHANGE and TEXT_SIZE_CHANGED, returning true for both even when the action
     * targets another page. Other names, a null action, or an exception fall through to the
     * superclass.
     */
    @Override
    public boolean handleAction(Action action) {


        if (action != null) {

            try {
                Action.ActionName name = action.getName();
                HashMap<Action.ActionParam, Object> params = action.getParams();


                switch (name) {
                    case TTS_ICONCHANGE: {
                        if (params != null) {
                            Object idObject = params.get(Action.ActionParam.POPUP_ID);
                            if (idObject instanceof String) {

                                String id = (String) idObject;
                                // Only the popup whose id matches the action's POPUP_ID updates
                                // its icon. A missing TTS_BOOLEAN fails on unboxing and is
                                // reported by the outer catch.
                                if (mContent != null && mContent.getId().equals(id)) {
                                    onTextToSpeechStatusChanged((Boolean) params.get(Action.ActionParam.TTS_BOOLEAN));
                                }
                            }
                        }
                        return true;
                    }
                    case TEXT_SIZE_CHANGED:

                        if (params != null) {
                            Object pageGuidObj = params.get(Action.ActionParam.PAGE_GUID);
                            // The page that raised the change already holds the new size, so only
                            // pages whose id differs from PAGE_GUID re-apply it. They read the
                            // value back from preferences, which updateTextSize has already
                            // written.
                            if (pageGuidObj instanceof String && !((String) pageGuidObj).equals(mContent.getId())) {

                                if (mWebViewFragment != null && mWebViewFragment.getWebView() != null) {

                                    mWebViewFragment.getWebView().post(() -> {

                                        WebView webView = mWebViewFragment.getWebView();
                                        if (webView != null) {
                                            // setFontSizeTo is expected to exist in the page's
                                            // JavaScript; for a saved size of "30px" the evaluated
                                            // script is setFontSizeTo("30px").
                                            webView.evaluateJavascript("setFontSizeTo(\"" + getArticleTextSizePreference() + "\")", null);
                                        }
                                    });
                                }
                            }
                        }

                        Log.d(TAG, "Action: " + name);

                        return true;
                }
            } catch (Exception e) {
                ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentError.setInternalException(e);
                ReaderManager.reportError(contentError);
            }
        }

        return super.handleAction(action);
    }

    @Override
    public String getUniqueId() {


        try {
            if (mContent != null) {

                return mContent.getPage().getEditionGuid();
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }


        return null;
    }

    /**
     * Set by doWebViewPrint and read later in the print WebView's onPageFinished, so a second
     * print call before the first page finishes replaces the values the first one uses.
     */
    private String cssString;
    private String jsString;

    /**
     * Will load a WebView instance internally, to create a WebViewPrint job for the specified HTML string
     *
     * @param html -HTML code to print
     */
    private void doWebViewPrint(String html) {


        try {
            if (usable()) {
                cssString = "";
                jsString = "";

                // Only HTML containing the text "Puzzles -" gets the extra print stylesheet. It
                // limits images to 95% and, when printed, hides the text container and fills the
                // page with the image.
                if (html.contains("Puzzles -")) {

                    cssString = "img { max-height: 95% !important; max-width: 95% !important; display: block; margin: 0px auto; } @media print { .textContainer { display: none !important; } .innerContainer, .imageContainer,.contentImages, .contentImage, html, body { height: 100%; width: 100%; overflow: hidden; position: relative;}}";
                    jsString = "var style = document.createElement('style'); style.innerHTML = '{CSSSTRING}}'; document.head.appendChild(style);";

                    // The CSS is spliced into the JavaScript, which adds it to the document head
                    // as a style element once the page has loaded.
                    jsString = jsString.replace("{CSSSTRING}", cssString);
                }

                WebView wv = new WebView(getActivity());
                wv.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        try {
                            // With the script present, the print job starts only in the
                            // evaluateJavascript callback, after the style has been applied.
                            // Otherwise it starts at once.
                            if (!TextUtils.isEmpty(cssString) && !TextUtils.isEmpty(jsString)) {
                                view.evaluateJavascript(jsString, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        try {
                                            if (usable()) {
                                                createWebPrintJob(view);

                                                mTempWebView = null;
                                            }
                                        } catch (Exception e) {

                                            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentError.setInternalException(e);
                                            ReaderManager.reportError(contentError);
                                        }
                                    }
                                });
                            } else {

                                createWebPrintJob(view);
                                mTempWebView = null;
                            }
                        } catch (Exception e) {

                            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentError.setInternalException(e);
                            ReaderManager.reportError(contentError);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Returning false lets every link load inside the print WebView rather
                        // than being handed elsewhere.
                        return false;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return false;
                    }
                });

                WebSettings settings = wv.getSettings();
                settings.setDefaultTextEncodingName("utf-8");
                settings.setJavaScriptEnabled(true);

                // A null base URL means relative links and images in the HTML have no base to
                // resolve against.
                wv.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
                // Assigned after loading starts, and onPageFinished clears it again once printing
                // has been requested.
                mTempWebView = wv;
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }

    }

    /**
     * Hands the WebView's content to the system print service under the job name "<app name>
     * Document", using default print attributes.
     */
    private void createWebPrintJob(WebView webView) {
        try {
            if (usable()) {
                PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
                String jobName = getString(R.string.app_name) + " Document";

                PrintDocumentAdapter printAdapter;

                // The named adapter exists only from Lollipop on, and older versions use the
                // no-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    printAdapter = webView.createPrintDocumentAdapter(jobName);
                } else {
                    printAdapter = webView.createPrintDocumentAdapter();
                }

                printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);

        }
    }

    /**
     * Turns the popup body into plain text and asks the reader to speak it with a TTS_SPEAK action
     * tagged with this popup's id. A null or empty body does nothing.
     */
    protected void handleTextToSpeech(final PopupContentObject object) {


        try {
            if (usable() && object != null) {
                if (!TextUtils.isEmpty(object.getBody())) {

                    String htmlBody = object.getBody();
                    // These steps keep only the body's inner HTML. For "<html><body
                    // class=x>\nHi</body></html>" the string becomes "<body
                    // class=x>\nHi</body></html>", then loses its newline, then drops past the
                    // first ">" to "Hi</body></html>", and finally is cut to "Hi". Without "<body"
                    // or "</body>" the substring throws, and the request is only reported.
                    htmlBody = htmlBody.substring(htmlBody.indexOf("<body"));
                    htmlBody = htmlBody.replace("\n", "");
                    htmlBody = htmlBody.substring(htmlBody.indexOf(">") + 1);
                    htmlBody = htmlBody.substring(0, htmlBody.indexOf("</body>"));

                    // strip scripts and images
                    htmlBody = removeScripts(htmlBody);
                    // Scripts and images are removed before conversion because fromHtml would
                    // otherwise keep script text and image placeholders in the spoken text.
                    htmlBody = removeImages(htmlBody);

                    Spanned text = Html.fromHtml(htmlBody);

                    char[] chars = new char[text.length()];
                    // Copies the Spanned characters into a String, dropping all styling spans.
                    TextUtils.getChars(text, 0, text.length(), chars, 0);
                    String plainText = new String(chars);

                    plainText = plainText.replace("<[^>]*>", " ");
                    plainText = plainText.replace("&nbsp;", " ");
                    plainText = plainText.replace("&amp;", "&");
                    plainText = plainText.replace("<", "");
                    plainText = plainText.replace(">", "");
                    plainText = plainText.replace("\\s\\s+", "");
                    // Each remaining line break becomes a period, so separate lines are spoken as
                    // separate sentences.
                    plainText = plainText.replace("\n", ".");

                    // Set before notifying so onPause will send TTS_STOP even if the notify call
                    // throws.
                    mHasTTS = true;

                    Action action = new Action();
                    action.setName(Action.ActionName.TTS_SPEAK);
                    action.addParam(Action.ActionParam.TTS_SPEECH, plainText);
                    action.addParam(Action.ActionParam.POPUP_ID, mContent.getId());
                    mReaderManager.getActionManager().notify(action);
                }

            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    // Cuts every <script ...>...</script> block out of the HTML; on error the input is returned unchanged
    private String removeScripts(final String html) {

        // Each pass finds the first "<script", finds the first "</script>" after it, and cuts
        // everything up to and including that closing tag's ">". For "a<script>x</script>b":
        // startIndex 1, endIndex 9, endTagIndex 0 + 1 + 1 + 9 = 19, giving "a" + "b". A script
        // with no closing tag makes substring throw, so the unchanged input is returned.
        int startIndex;
        int endIndex;
        int endTagIndex;
        String originalHtml = html;
        try {

            int htmlLength = originalHtml.length();
            startIndex = originalHtml.indexOf("<script");


            while (startIndex != -1) {


                String htmlFragment = originalHtml.substring(startIndex);
                endIndex = htmlFragment.indexOf("</script>");


                htmlFragment = htmlFragment.substring(endIndex);
                endTagIndex = htmlFragment.indexOf(">") + 1;


                if (endTagIndex != -1) {
                    endTagIndex += startIndex + endIndex;


                    if (endTagIndex <= htmlLength) {
                        originalHtml = originalHtml.substring(0, startIndex) + originalHtml.substring(endTagIndex);
                    } else {
                        originalHtml = originalHtml.substring(0, startIndex);
                    }

                    // Indexes are recomputed from scratch on the shortened string, so each pass
                    // restarts at the first remaining script.
                    htmlLength = originalHtml.length();

                    startIndex = originalHtml.indexOf("<script");
                }
            }

        } catch (Exception e) {


            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);

            return html;
        }

        return originalHtml;

    }

    // Cuts every <img ...> tag out of the HTML; on error the input is returned unchanged
    private String removeImages(final String html) {

        // Each pass removes the first "<img" up to and including the next ">". For "x<img
        // src=a>y": startIndex 1, ">" at offset 10, endTagIndex 11 + 1 = 12, giving "x" + "y". An
        // "<img" with no later ">" ends the loop and stays in the text.
        int startIndex;
        int endTagIndex;
        String originalHtml = html;

        try {

            int htmlLength = originalHtml.length();
            startIndex = originalHtml.indexOf("<img");

            while (startIndex != -1) {

                String htmlFragment = originalHtml.substring(startIndex);
                endTagIndex = htmlFragment.indexOf(">") + 1;

                if (endTagIndex > 0) {
                    endTagIndex += startIndex;


                    if (endTagIndex <= htmlLength) {
                        originalHtml = originalHtml.substring(0, startIndex) + originalHtml.substring(endTagIndex);
                    } else {
                        originalHtml = originalHtml.substring(0, startIndex);
                    }

                    htmlLength = originalHtml.length();
                    startIndex = originalHtml.indexOf("<img");
                } else {
                    break;
                }
            }

        } catch (Exception e) {

            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);

            return html;
        }

        return originalHtml;
    }

    /**
     * Exposed to the page as "Android" once the child WebView loads. Both methods take the new
     * size string computed by the page and pass it to updateTextSize, and they run on a WebView
     * binder thread, not the UI thread.
     */
    public class TextSizeChangeInterface {

        @JavascriptInterface
        public void increaseTextSize(String newFontSize) {

            try {

                updateTextSize(newFontSize);
            } catch (Exception e) {
                ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentError.setInternalException(e);
                ReaderManager.reportError(contentError);
            }
        }

        @JavascriptInterface
        public void decreaseTextSize(String newFontSize) {

            try {

                updateTextSize(newFontSize);
            } catch (Exception e) {
                ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentError.setInternalException(e);
                ReaderManager.reportError(contentError);
            }
        }
    }

    /**
     * Stores the size under "article_text_size_key" in the private "user_preferences" file. commit
     * writes synchronously, so any reader that follows sees the new value; a detached fragment
     * stores nothing.
     */
    public void saveArticleTextSizePreference(String newFontPreference) {
        try {

            if (usable()) {
                SharedPreferences preferences = getActivity().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("article_text_size_key", newFontPreference);
                edit.commit();
            }
        } catch (Exception e) {

            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    /**
     * Returns the saved size, or "26px" when none is saved, the fragment is detached, or reading
     * fails; the string goes straight into CSS and JavaScript, so it carries its unit.
     */
    public String getArticleTextSizePreference() {
        try {

            if (usable()) {
                SharedPreferences preferences = getActivity().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);

                return preferences.getString("article_text_size_key", "26px");
            }
        } catch (Exception e) {

            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }

        return "26px";

    }


    /**
     * Saves first and notifies second, so the other pages that re-apply the size in handleAction
     * read the new value. The action carries this page's id as PAGE_GUID, so this page skips
     * re-applying it.
     */
    public void updateTextSize(String newFontSize) {
        try {

            saveArticleTextSizePreference(newFontSize);

            Action action = new Action(Action.ActionName.TEXT_SIZE_CHANGED, TAG, Action.ActionParam.PAGE_GUID, mContent.getId());
            action.setForceNotify(true);
            mReaderManager.getActionManager().notify(action);
        } catch (Exception e) {

            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }


    /**
     * Passes the request on to the child fragment; before content has loaded there is no child and
     * nothing happens.
     */
    public void adjustFontTextSize() {


        try {

            if (usable() && mWebViewFragment != null) {
                mWebViewFragment.adjustFontSize();
            }
        } catch (Exception e) {

            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    protected ErrorCardVH createErrorCardVH(ViewGroup parent, View.OnClickListener watchAdClickListener, View.OnClickListener logInClickListener) {
        // Popup pages use their own error card view holder in place of the inherited one.
        return new PopupErrorCardVH(parent, watchAdClickListener, logInClickListener);
    }

    /**
     * Only PopupContentObject data is printed, using its current body, which may already carry the
     * read() rewrite and text-size script; other types are ignored.
     */
    @Override
    public void printPage(SimpleContent<?> data) {
        try {

            if (usable()) {
                if (data instanceof PopupContentObject) {
                    doWebViewPrint(((PopupContentObject) data).getBody());
                }
            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    /**
     * Implemented in loadWebView and handed to the child fragment, which calls these for the
     * page's share, print and read-aloud actions.
     */
    public interface ArticleInteractionListener {
        void share();

        void print();

        void textToSpeech();
    }


    @Override
    public void loadPageContent(File outDir) {

    }

    /**
     * Returns the PopupContentObject behind this fragment's page, or null when the fragment is
     * detached, the page or content has another type, or mContent is null.
     */
    public PopupContentObject getPopupContentObject() {

        PopupContentObject popupContent = null;

        try {
            BaseReaderPage page = mContent.getPage();

            if (usable() && page instanceof PopupPage) {

                PopupPage popupPage = (PopupPage) page;
                SimpleContent c = popupPage.getPageContent();
                if (c instanceof PopupContentObject) {
                    popupContent = (PopupContentObject) c;
                    if (popupContent != null) {
                        return popupContent;
                    }
                }

            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }

        return null;
    }

    @Override
    public void sharePage(PageGroup mContent) {
        Log.e("Dev", mContent.getDisplayName());
        try {
            mReaderManager.getContentManager().getEdition(mContent.getParentId(), (String) null, new IContentManager.IContentListener<PageCollection>() {
                @Override
                public void deliverContent(PageCollection content) {
                    share(mContent, content);
                }

                @Override
                public void failed(ContentException error) {
                    onPageLoadFailed(error);
                }
            });
        } catch (Exception e) {
            onPageLoadFailed(e);
        }
    }

    /**
     * Shares a popup page through the sharing manager unless native sharing is disabled in the
     * reader settings. The title is the edition's publication name when the edition is known,
     * otherwise the page name. The description and link come from the popup content, and a
     * ReaderPage with a thumbnail URL also attaches that image. Every failure after the title is
     * built falls back to sharing without an image.
     */
    private void share(PageGroup pageGroup, PageCollection edition) {
        try {
            if (mReaderManager != null
                    && !mReaderManager.getConfigManager().getReader().getSettings().disableNativeShare && pageGroup != null && usable()
            ) {
                BaseReaderPage page = pageGroup.getPage();

                mReaderManager.getEndpointManager().getShareLink(pageGroup.getPage().getEditionGuid(), page.getPageNum()).toString();
                String headline = page.getName();
                if (edition != null) {
                    headline = ((ReaderEdition) edition).getPublicationName();
                }
                final String finalTitle = headline;


                SimpleContent c = page.getPageContent();
                if (c != null) {


                    // Content of any other type makes this cast throw, so nothing is shared and
                    // the error is reported by the outer catch.
                    PopupContentObject content = (PopupContentObject) c;

                    if (content != null) {


                        final String finalShareLink = content.getShareLink();
                        final String finalDescription = content.getHeadline();

                        // The page id names the cached image file, falling back to "image", so
                        // sharing the same page again overwrites the same file.
                        final String imageName = page.getPageId() != null ? page.getPageId() : "image";

                        if (page instanceof ReaderPage) {
                            String thumbnailUrl = ((ReaderPage) page).getThumbnailUrl();
                            if (thumbnailUrl != null && !TextUtils.isEmpty(thumbnailUrl)) {
                                IContentManager.IContentListener imageListener = new IContentManager.IContentListener<ByteContent>() {
                                    @Override
                                    public void deliverContent(ByteContent content) {
                                        try {
                                            if (content != null) {
                                                Uri bmpUri = null;
                                                byte[] byteArray = content.getContent();
                                                if (byteArray != null) {
                                                    Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                                    // The downloaded bytes are decoded and re-encoded as
                                                    // a JPEG at quality 100 into the external cache
                                                    // directory, and the resulting file is then exposed
                                                    // through a FileProvider.
                                                    File file = new File(getActivity().getExternalCacheDir() + "/" + imageName + ".jpeg");
                                                    FileOutputStream out = null;

                                                    if (bmp != null) {
                                                        try {
                                                            out = new FileOutputStream(String.valueOf(file));
                                                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                                            out.close();
                                                        } catch (Exception e) {
                                                            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                            contentError.setInternalException(e);
                                                            ReaderManager.reportError(contentError);
                                                        }
                                                    }

                                                    // The authority is the application package name plus
                                                    // ".shareProvider", which must match a provider
                                                    // declared for the app or getUriForFile throws and
                                                    // the share falls back to no image.
                                                    bmpUri = FileProvider.getUriForFile(getActivity(),
                                                            getActivity().getApplicationContext()
                                                                    .getPackageName() + ".shareProvider", file);
                                                }
                                                mReaderManager.getSharingManager().share(getActivity(), finalTitle, finalDescription, finalShareLink, bmpUri);
                                            } else {
                                                mReaderManager.getSharingManager().share(getActivity(), finalTitle, finalDescription, finalShareLink, (Uri) null);
                                            }
                                        } catch (Exception e) {
                                            ContentException contentError =
                                                    new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentError.setInternalException(e);
                                            ReaderManager.reportError(contentError);
                                            try {
                                                // A failure here is only printed, since reporting
                                                // already happened just above.
                                                mReaderManager.getSharingManager().share(getActivity(), finalTitle, finalDescription, finalShareLink, (Uri) null);
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }

                                        }
                                    }

                                    @Override
                                    public void failed(ContentException error) {
                                        Log.e(TAG, "failed content");
                                        try {
                                            mReaderManager.getSharingManager().share(getActivity(), finalTitle, finalDescription, finalShareLink, (Uri) null);
                                        } catch (Exception e1) {
                                            ContentException contentError =
                                                    new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentError.setInternalException(e1);
                                            ReaderManager.reportError(contentError);
                                        }

                                    }
                                };

                                mReaderManager.getImageManager().downloadImage(getContext(), thumbnailUrl, imageListener);
                            } else {
                                mReaderManager.getSharingManager().share(getActivity(), finalTitle, finalDescription, finalShareLink, (Uri) null);
                            }
                        } else {
                            mReaderManager.getSharingManager().share(getActivity(), finalTitle, finalDescription, finalShareLink, (Uri) null);
                        }


                    }
                }

            }
        } catch (Exception e) {
            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }
    }

    @Override
    public void onPause() {
        try {
            if (mHasTTS) {

                Action action = new Action();
                action.setName(Action.ActionName.TTS_STOP);
                action.addParam(Action.ActionParam.TTS_BOOLEAN, false);
                action.addParam(Action.ActionParam.POPUP_ID, mContent.getId());
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {

            ContentException contentError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentError.setInternalException(e);
            ReaderManager.reportError(contentError);
        }

        super.onPause();
    }

    @Override
    public String getPageType() {
        // Page type key for popup pages.
        return "popup";
    }
}
