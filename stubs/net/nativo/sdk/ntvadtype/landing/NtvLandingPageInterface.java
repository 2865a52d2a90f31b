// Stand-in for the Nativo SDK 5.x (net.nativo.sdk:nativo-sdk, vendor-hosted, not served). Written from its callers
// (LandingPage implements it).
package net.nativo.sdk.ntvadtype.landing;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import net.nativo.sdk.ntvadtype.NtvBaseInterface;

import java.util.Date;

public interface NtvLandingPageInterface extends NtvBaseInterface {
    void setShareAndTrackingUrl(String shareUrl, String trackingUrl);

    boolean contentWebViewShouldScroll();

    void bindViews(View view);

    View getAdContainerView();

    WebView getContentWebView();

    TextView getDateLabel();

    TextView getTitleLabel();

    TextView getPreviewTextLabel();

    ImageView getPreviewImageView();

    ImageView getAuthorImageView();

    TextView getAuthorNameLabel();

    int getLayout(Context context);

    String formatDate(Date date);

    void contentWebViewOnPageFinished();

    void contentWebViewOnReceivedError(String error);
}
