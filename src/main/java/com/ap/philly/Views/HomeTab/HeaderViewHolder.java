/*
 * Feed card holding a heading and a toggle text; the presenter pushes both strings through
 * HeaderItemView, and a tap on the toggle is reported back to the presenter.
 */
package com.ap.philly.Views.HomeTab;

import android.view.View;

import androidx.annotation.NonNull;

import com.ap.philly.Global.Utils;
import com.ap.philly.databinding.ViewHeaderCardBinding;

public class HeaderViewHolder extends FeedItemViewHolder implements HeaderItemView {

    ViewHeaderCardBinding headerCardBinding;

    public HeaderViewHolder(@NonNull ViewHeaderCardBinding itemView) {
        super(itemView.getRoot());
        headerCardBinding = itemView;
        headerCardBinding.homeFeedToggleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Utils.isFasterTap() flags are dropped, and nothing is sent while
                // feedItemPresenter is null, so only an accepted tap reaches onCardClicked(false).
                if (Utils.isFasterTap())
                    return;
                if (feedItemPresenter != null)
                    feedItemPresenter.onCardClicked(false);
            }
        });
    }

    @Override
    public void showHeadingTitle(String headingTitle) {
        headerCardBinding.heading.setText(headingTitle);
    }

    @Override
    public void showButtonTitle(String btnTitle) {
        headerCardBinding.homeFeedToggleTv.setText(btnTitle);
    }

    @Override
    public void resetCard() {

    }
}
