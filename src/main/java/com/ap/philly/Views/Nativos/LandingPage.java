/*
 * Fills a Nativo sponsored landing page. getLayout names activity_sponsored_content, bindViews
 * looks up its headline, byline, image and content web view, and the getters hand those views out.
 * Date, preview text and author image are returned as null. getPreviewImageView also cleans
 * whatever text the headline view holds at that moment. After the content page finishes loading, a
 * WebViewClient is installed that sends http and https links to the app's internal web view.
 */
package com.ap.philly.Views.Nativos;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ap.philly.Global.Utils;
import com.ap.philly.R;

import java.util.Date;

import net.nativo.sdk.ntvadtype.landing.NtvLandingPageInterface;

public class LandingPage implements NtvLandingPageInterface {

    private View view;
    private TextView vArticleByline;
    private TextView vArticleHeadline;
    private ImageView articleImage;
    private WebView mArticle;

    @Override
    public void setShareAndTrackingUrl(String s, String s1) {

    }

    @Override
    public boolean contentWebViewShouldScroll() {
        return true;
    }

    @Override
    public void bindViews(View view) {
        this.view = view;
        vArticleHeadline = view.findViewById(R.id.detailHeadline);
        articleImage = view.findViewById(R.id.detailImage);
        vArticleByline = view.findViewById(R.id.detailByLine);

        mArticle = view.findViewById(R.id.articleDetail);
        mArticle.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36");

        // The image is sized once, when views are bound.
        setImageRatioInPhone();
    }

    @Override
    public View getAdContainerView() {
        return this.view;
    }

    @Override
    public WebView getContentWebView() {
        return mArticle;
    }

    @Override
    public TextView getDateLabel() {
        return null;
    }

    @Override
    public TextView getTitleLabel() {
        return vArticleHeadline;
    }

    @Override
    public TextView getPreviewTextLabel() {
        return null;
    }

    @Override
    public ImageView getPreviewImageView() {
        // The headline is trimmed first, so trailing spaces never count as its last character.
        String headline = vArticleHeadline.getText().toString().trim();
        // An empty headline is left as is, since substring would get index -1.
        if (headline.isEmpty())
            return articleImage;
        // The last character is taken before the marker check and is used only in the else branch.
        String lastCharacter = headline.substring(headline.length() - 1);
        // A trailing "&#xe164;" entity is cut off; otherwise a last character that Utils rejects
        // is dropped.
        if(headline.endsWith("&#xe164;"))
            headline = headline.substring(0, headline.lastIndexOf("&#xe164;"));
        else {
            if (!Utils.containsValidCharacter(lastCharacter))
                headline = headline.substring(0, headline.length() - 1);
        }
        // Trimmed again because a cut can leave trailing spaces, e.g. "Title &#xe164;" becomes
        // "Title " and then "Title".
        headline = headline.trim();
        vArticleHeadline.setText(headline);
        return articleImage;
    }

    @Override
    public ImageView getAuthorImageView() {
        return null;
    }

    @Override
    public TextView getAuthorNameLabel() {
        return vArticleByline;
    }

    @Override
    public int getLayout(Context context) {
        return R.layout.activity_sponsored_content;
    }

    @Override
    public String formatDate(Date date) {
        return null;
    }

    @Override
    public void contentWebViewOnPageFinished() {
        // The custom client is set only after a page has finished loading, so that content load
        // itself is not intercepted by it.
        addWebViewClient();
    }

    @Override
    public void contentWebViewOnReceivedError(String error) {
        Toast.makeText(mArticle.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    private void addWebViewClient() {

        // Both overloads return true for every URL, so the web view never navigates by itself.
        // http and https links open internally, and any other scheme is ignored.
        mArticle.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
                    Utils.openInternalWebView(view.getContext(), url, false);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (URLUtil.isHttpsUrl(request.getUrl().toString()) ||
                        URLUtil.isHttpUrl(request.getUrl().toString())) {
                    Utils.openInternalWebView(view.getContext(), request.getUrl().toString(), false);
                }
                return true;
            }

        });
    }

    /**
     * Only screens narrower than 600dp, converted to pixels, are changed. There the image spans
     * the full width at a 3:2 ratio, e.g. 1080 px wide gives 1080 * 2 / 3 = 720 px high. Wider
     * screens keep the layout's size.
     */
    private void setImageRatioInPhone() {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        if(screenWidth < Utils.convertDpToPx(600)) {
            articleImage.getLayoutParams().width = screenWidth;
            articleImage.getLayoutParams().height = screenWidth * 2 / 3;
        }
    }

}
