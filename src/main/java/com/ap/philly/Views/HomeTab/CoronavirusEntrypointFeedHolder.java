/*
 * Shows a fixed COVID-19 entry card in the home feed. A tap opens the URL from FeatureFlagService,
 * either in an internal web view or by posting a CardClickedEvent to the app event bus.
 */
package com.ap.philly.Views.HomeTab;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.core.content.res.ResourcesCompat;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.CustomTypefaceSpan;
import com.ap.philly.databinding.CoronavirusEntrypointLayoutBinding;

public class CoronavirusEntrypointFeedHolder extends FeedItemViewHolder {
    private CoronavirusEntrypointLayoutBinding binding;

    public CoronavirusEntrypointFeedHolder(CoronavirusEntrypointLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        Context context = binding.getRoot().getContext();
        Typeface extraBold = ResourcesCompat.getFont(context, R.font.grot10_extra_bold);
        Typeface mediumRegular = ResourcesCompat.getFont(context, R.font.grot10_medium);

        SpannableStringBuilder ss = new SpannableStringBuilder("COVID-19 Updates  The most important coronavirus updates, all in one place");
        // The first span covers indices 0 to 17, "COVID-19 Updates " with one trailing space, in
        // the extra-bold font and the pair-blue color. The second span starts at 18, after the two
        // spaces, and runs to the end. Index 17 falls outside both spans, and both offsets must be
        // changed if the text changes.
        ss.setSpan(new CustomTypefaceSpan("", extraBold, context.getResources().getColor(R.color.inqPairBlue), -1), 0, "COVID-19 Updates ".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new CustomTypefaceSpan("", mediumRegular, -1, -1), "COVID-19 Updates  ".length(), "COVID-19 Updates  The most important coronavirus updates, all in one place".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        this.binding.descTv.setText(ss);

        this.binding.layoutContainer.setOnClickListener(v -> {

            if (Utils.isFasterTap()) {
                return;
            }
            String itemURL = FeatureFlagService.getInstance().homeCoronavirusURL();
            // URLs that Utils.isInquirerURL rejects open in the internal web view. Accepted URLs
            // go through the event bus as a card click, tagged "homefeed_inapp" and filed under
            // "Latest Headlines".
            if (!Utils.isInquirerURL(itemURL)) {
                Utils.openInternalWebView(context, itemURL, false);
            } else {
                CardClickInfo cardClickInfo = new CardClickInfo();
                cardClickInfo.setItemURL(itemURL);
                cardClickInfo.setUtmCampain("homefeed_inapp");
                cardClickInfo.setOpenUrlFromCategory("Latest Headlines");

                CardClickedEvent cardEvent = new CardClickedEvent(cardClickInfo);
                PhillyApplication.eventBus.post(cardEvent);

            }

        });
    }

    @Override
    public void resetCard() {

    }
}
