// Stand-in for the Nativo SDK 5.x (net.nativo.sdk:nativo-sdk, vendor-hosted, not served). Written from its callers
// (NativeAd implements it).
package net.nativo.sdk.ntvadtype.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.nativo.sdk.ntvadtype.NtvBaseInterface;

import java.util.Date;

public interface NtvNativeAdInterface extends NtvBaseInterface {
    void bindViews(View view);

    View getAdContainerView();

    TextView getDateLabel();

    TextView getTitleLabel();

    TextView getPreviewTextLabel();

    ImageView getPreviewImageView();

    TextView getAuthorLabel();

    ImageView getAdChoicesImageView();

    int getLayout(Context context);

    String formatDate(Date date);

    void displaySponsoredIndicators(boolean showIndicators);
}
