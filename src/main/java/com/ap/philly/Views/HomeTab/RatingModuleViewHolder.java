/*
 * Feed card for a rating prompt: the presenter sets the message and choice labels through
 * updateView, and taps on either choice go straight to the presenter's positive or negative
 * handler.
 */
package com.ap.philly.Views.HomeTab;

import android.view.View;

import androidx.annotation.NonNull;

import com.ap.philly.databinding.LayoutRatingModuleBinding;

public class RatingModuleViewHolder extends FeedItemViewHolder implements RatingModuleView {

    private LayoutRatingModuleBinding ratingModuleBinding;

    public RatingModuleViewHolder(@NonNull final LayoutRatingModuleBinding itemView) {
        super(itemView.getRoot());
        ratingModuleBinding = itemView;

        // Listeners are attached once here and call whatever feedItemPresenter the holder has at
        // tap time, so switching presenters needs no new listeners.
        ratingModuleBinding.tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedItemPresenter.onPositiveButtonClicked();
            }
        });

        ratingModuleBinding.tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedItemPresenter.onNegativeButtonClicked();
            }
        });
    }

    @Override
    public void resetCard() {

    }

    @Override
    public void updateView(String message, boolean showSelections, String positive, String negative) {
        ratingModuleBinding.tvMessage.setText(message);
        // When showSelections is false the whole choice row is GONE and the labels are left as
        // they were, so only the message shows.
        if (showSelections) {
            ratingModuleBinding.lnSelections.setVisibility(View.VISIBLE);
            ratingModuleBinding.tvPositive.setText(positive);
            ratingModuleBinding.tvNegative.setText(negative);
        } else
            ratingModuleBinding.lnSelections.setVisibility(View.GONE);
    }
}
