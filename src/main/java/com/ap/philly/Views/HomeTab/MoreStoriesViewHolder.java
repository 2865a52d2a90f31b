/*
 * Feed card that only keeps the binding for its header layout; it sets no text, handles no clicks,
 * and its resetCard does nothing.
 */
package com.ap.philly.Views.HomeTab;

import androidx.annotation.NonNull;

import com.ap.philly.databinding.ViewMoreStoriesHeaderCardBinding;

public class MoreStoriesViewHolder extends FeedItemViewHolder {

    private ViewMoreStoriesHeaderCardBinding moreStoriesHeaderCardBinding;

    public MoreStoriesViewHolder(@NonNull ViewMoreStoriesHeaderCardBinding itemView) {
        super(itemView.getRoot());
        moreStoriesHeaderCardBinding = itemView;
    }

    @Override
    public void resetCard() {

    }
}
