/*
 * Builds an inline error card inside a given parent. The constructor only stores the parent, the
 * callbacks and the fonts. setupErrorCard inflates the card, puts translated texts on the title
 * and refresh button, and wires the refresh callback. Unlike the other holders it is a plain
 * object with no RecyclerView role, and subclasses can swap the card layout through
 * getErrorCardLayout.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.content.res.Configuration;
import android.graphics.Typeface;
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

public class ErrorCardVH {

    private static final String TAG = "ErrorCardVH";

    protected Typeface mPrimaryFont, mSecondaryFont;
    protected ViewGroup mParentView;
    protected View.OnClickListener mOnRefreshClicked, mOnDismissClicked;

    /**
     * Any argument may be null. A null parent makes setupErrorCard throw when it inflates, and
     * that exception is reported rather than rethrown.
     */
    public ErrorCardVH(ViewGroup parent, View.OnClickListener onRefreshClicked, View.OnClickListener onDismissClicked) {
        try {
            mParentView = parent;
            mOnRefreshClicked = onRefreshClicked;
            mOnDismissClicked = onDismissClicked;

            //Grab default fonts
            mPrimaryFont = ReaderManager.getInstance().getStylingManager().getPrimaryFont();
            mSecondaryFont = ReaderManager.getInstance().getStylingManager().getSecondaryFont();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Subclass hook. A replacement layout needs the same view ids, because the title and refresh
     * steps are skipped when their ids are missing.
     */
    protected int getErrorCardLayout() {
        return R.layout.reader_errorcard;
    }

    /**
     * Set up card view in xml and apply listeners
     */
    public void setupErrorCard() {
        try {
            // With attachToRoot true, inflate adds the card to the parent and returns the parent
            // itself, so the lookups below search the whole parent. Calling this method again adds
            // another card, and the lookups then find the first card's views.
            View cardView = LayoutInflater.from(mParentView.getContext()).inflate(getErrorCardLayout(), mParentView, true);
            PSLanguageTranslations trans = PSLanguageTranslations.getInstance();

            if (cardView != null) {
                //Cardview
                CardView cv = cardView.findViewById(R.id.reader_error_cardview);

                //Setup image
                ImageView imageview = cardView.findViewById(R.id.reader_error_image);

                //Setup title
                TextView title = cardView.findViewById(R.id.reader_error_title);
                if (title != null) {
                    // A missing translation object or an invalid string leaves the layout's own
                    // text in place.
                    if (trans != null && PSUtils.isValidString(trans.noInternet)) {
                        title.setText(trans.noInternet);
                    }
                }

                //Setup refresh button
                TextView refreshButton = cardView.findViewById(R.id.reader_error_refreshbtn);
                if (refreshButton != null) {
                    if (trans != null && PSUtils.isValidString(trans.tryRefresh)) {
                        refreshButton.setText(trans.tryRefresh);
                    }
                    // Attached even when no translation is available. A null callback leaves the
                    // button with no click listener.
                    refreshButton.setOnClickListener(mOnRefreshClicked);
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Empty hook that subclasses can override to react to a configuration change.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
