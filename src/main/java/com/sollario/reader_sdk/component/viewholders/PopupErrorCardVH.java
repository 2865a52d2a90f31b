/*
 * Shows a popup card that covers content the user can't view because of an error. `setupErrorCard`
 * inflates `popup_errorcard` into the parent view and replaces the title and refresh-button text
 * with translations when valid ones exist. It also wires the refresh button to the base class's
 * `mOnRefreshClicked`. Configuration changes leave the card as it is.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSLanguageTranslations;
import com.sollario.reader_sdk.util.PSUtils;

/**
 * Defines a viewholder for a popup to cover an error that prohibits the user from viewing the intended content on the device.
 */

public class PopupErrorCardVH extends ErrorCardVH {
    private static final String TAG = "PopupErrorCardVH";

    /**
     * Both listeners go to `ErrorCardVH`. Only the refresh listener is attached in this class.
     */
    public PopupErrorCardVH(ViewGroup parentView, View.OnClickListener retryClickListener, View.OnClickListener backClickListener){
        super(parentView, retryClickListener, backClickListener);

    }

    @Override
    protected int getErrorCardLayout() {
        return R.layout.popup_errorcard;
    }

    @Override
    public void setupErrorCard() {
        try{
            // With `attachToRoot` set to `true`, `inflate` returns the parent, so the lookups
            // below search the whole parent view.
            View cardView = LayoutInflater.from(this.mParentView.getContext()).inflate(getErrorCardLayout(),this.mParentView, true);
            final PSLanguageTranslations languageTranslations = PSLanguageTranslations.getInstance();

            if (cardView != null){
                CardView cardRoot = cardView.findViewById(R.id.popup_error_cardview);
                ImageView imageView = cardView.findViewById(R.id.popup_error_image);
                TextView titleTV = cardView.findViewById(R.id.popup_error_title);
                if (titleTV != null){
                    if (languageTranslations != null){
                        // If the translation is missing or not a valid string, the layout's
                        // default text stays.
                        if (PSUtils.isValidString(languageTranslations.noInternet)){
                            titleTV.setText(languageTranslations.noInternet);
                        }
                    }
                }

                TextView refreshBtn  = cardView.findViewById(R.id.popup_error_refreshbtn);
                if (refreshBtn != null){
                    if (languageTranslations != null){
                        if (PSUtils.isValidString(languageTranslations.tryRefresh)){
                            refreshBtn.setText(languageTranslations.tryRefresh);
                        }
                    }
                    // The refresh handler is attached even when no translation was applied.
                    refreshBtn.setOnClickListener(mOnRefreshClicked);
                }
            }
        }catch (Exception ex){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);

        }
    }

    /**
     * Left empty, so the card keeps its current layout and text through rotation or other
     * configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
